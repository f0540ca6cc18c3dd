/*
 * Draws one profile menu row with a purple icon and a badge count. Clicking the row reports the
 * badge as opened for the nearby screen route.
 */
package app.ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

private class ProfileCardContent(
    private val actions: UserHomeActions,
    private val repository: BadgeRepository,
    private val onRefresh: () -> Unit,
    private val badgeCount: State<Int>,
) {
    @Composable
    fun ColumnScope.invoke() {
        ProfileMenuItem(
            icon = Icons.Outlined.Image,
            tint = Color(0xFF9C27B0),
            title = "近况",
            onClick = remember(actions, repository, onRefresh) {
                { actions.handleBadgeOpened(RouteEnum.NearbyScreen.name, repository, onRefresh) }
            },
            badgeCount = badgeCount.value,
            showDivider = false,
        )
    }
}
