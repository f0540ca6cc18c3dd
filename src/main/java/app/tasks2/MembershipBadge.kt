@file:JvmName("MembershipBadgeComposable")

package app.tasks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Kotlin callers' form of MembershipBadgeKt.MembershipBadge: "会员" on the primary colour.
@Composable
fun MembershipBadge(modifier: Modifier = Modifier, size: BadgeSize = BadgeSize.Normal) {
    MembershipBadgeKt.MembershipBadge(modifier, size, currentComposer, 0, 0)
}
