@file:JvmName("MembershipBadgeComposable")

package app.tasks2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Kotlin callers' form of MembershipBadgeKt.MembershipBadge: "会员" on the primary colour.
@Composable
fun MembershipBadge(modifier: Modifier = Modifier, size: BadgeSize = BadgeSize.Normal) {
    Surface(modifier, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.primary) {
        Text(
            "会员",
            color = Color.White,
            fontSize = if (size == BadgeSize.Normal) 9.sp else 7.sp,
            modifier = Modifier.padding(horizontal = if (size == BadgeSize.Normal) 6.dp else 4.dp, vertical = if (size == BadgeSize.Normal) 1.dp else 0.dp),
        )
    }
}
