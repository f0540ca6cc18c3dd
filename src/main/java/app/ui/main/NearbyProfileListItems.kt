/*
 * Draws a list of nearby profiles as one rounded, bordered card, with a row and a separating
 * divider for each profile. The index of each row is grouped into pages by pageSizeState, and for
 * non-members rows on pages at or beyond freeItemLimit are drawn blurred. Each row's click goes
 * through a remembered MembershipOrProfileClick built from that lock flag.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import ui.nearby.NearbyListRowView
import com.weather.react.data.model.Profile

@Composable
internal fun LazyItemScope.nearbyProfileListItems(
    profilesState: androidx.compose.runtime.State<List<Profile>>,
    isMember: Boolean,
    freeItemLimit: Int,
    context: Context,
    onActionClick: () -> Unit,
    onProfileSelected: (Profile) -> Unit,
    pageSizeState: androidx.compose.runtime.State<Int>
) {
    // Background, border and clip all use the same 12dp shape; clipping last keeps row content
    // inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ChatThemeColors.backgroundElevated(),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val profiles = profilesState.value
        // An empty list draws an empty card with no rows or dividers.
        profiles.forEachIndexed { index, profile ->
            val pageIndex = index / pageSizeState.value
            // Non-members only see the first pages unlocked
            val isAppleStyleLocked = !isMember && pageIndex >= freeItemLimit
            // Keying on the lock flag, context, callbacks and profile rebuilds the handler only
            // when one of them changes, so rows keep the same handler across recompositions.
            val handleClick = remember(isAppleStyleLocked, context, onActionClick, onProfileSelected, profile) {
                // The String passed by the handler is ignored; selection always reports this row's
                // profile.
                MembershipOrProfileClick(isAppleStyleLocked, context, onActionClick, { _: String -> onProfileSelected(profile) }, profile)
            }

            NearbyListRowView(
                profile = profile,
                blurred = isAppleStyleLocked,
                onClick = { handleClick.invoke() }
            )

            // A divider follows every row except the last, so n profiles give n minus 1 dividers.
            if (index < profilesState.value.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 84.dp),
                    thickness = 0.5.dp,
                    color = ChatThemeColors.separator()
                )
            }
        }
    }
}
