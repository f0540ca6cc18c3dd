/*
 * Lays out one rounded card row with the moment count on the left and at most one text button on
 * the right. The caller passes both callbacks and the showAll switch; UserProfileScreen sets
 * showAll to momentCount > 0.
 */
@file:JvmName("UserProfileMomentsSectionKt")

package ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * The moments card of a profile: the count, and a button to the user's moments. The card itself
 * opens them too; the button reads "发布动态" on one's own profile when there are none yet.
 */
@Composable
fun UserProfileMomentsSection(
    momentCount: Int,
    isOwner: Boolean,
    showAll: Boolean,
    onMomentsClick: () -> Unit,
    onMomentsAction: () -> Unit,
    modifier: Modifier
) {
    // With showAll false, the card itself ignores taps, so an empty list can't be opened this way.
    // Because clickable comes before padding, the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
            .clickable(enabled = showAll, onClick = onMomentsClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "动态 $momentCount",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // This branch wins over showAll. Examples: own profile with 0 moments shows the publish
        // button; any profile with 3 moments and showAll true shows 查看全部; someone else's profile
        // with 0 moments shows no button.
        if (isOwner && momentCount == 0) {
            TextButton(onClick = onMomentsAction) { Text("发布动态") }
        } else if (showAll) {
            // Uses the same handler as the card, so tapping the button or the card goes to the
            // same place.
            TextButton(onClick = onMomentsClick) { Text("查看全部") }
        }
    }
}
