/*
 * Renders notification settings inside a column, in a box capped at 83% of the screen height. The
 * close and upgrade actions are remembered so the same objects survive recomposition. Both actions
 * receive visibleState, and the upgrade action also receives the controller.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.actions.ActionLambda
import app.ui.settings.NotificationSettingsScreen
import ui.friends.StateResetAction

class MainTabSheetContent(val navController: NavHostController, val visibleState: MutableState<Boolean>) {
    @Composable
    fun ColumnScope.Content(): Unit {
        // On an 800 dp tall screen the cap is 800 × 0.83 = 664 dp.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
        Box(modifier = Modifier.fillMaxWidth().heightIn(max = screenHeightDp * 0.83f), contentAlignment = Alignment.TopStart) {
            // With no keys, the action built on first composition is kept even if a later instance
            // passes a different visibleState.
            val onClose = remember { StateResetAction(12, visibleState) }
            // Rebuilt only when navController changes. Closes the sheet and opens membership.
            val onUpgrade = remember(navController) { ActionLambda(6, navController, visibleState) }
            NotificationSettingsScreen(onNavigateBack = { onClose() }, membershipService = null, onUpgradeClick = { onUpgrade() })
        }
    }
}
