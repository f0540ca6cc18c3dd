/*
 * Fills a sheet with InvisibleSettingsScreen inside a full-width box whose height is capped from
 * the screen height. Back navigation runs a StateResetAction built around visibleState, and a
 * change in nearby settings calls onDismiss.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ui.friends.StateResetAction
import app.ui.settings.InvisibleSettingsScreen

// 可见性设置 Sheet 内容。
class NearbySheetContent(
    private val visibleState: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) {
    // Called inside the sheet's content lambda: `{ NearbySheetContent(...)(this) }`.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val visibleState = visibleState
        // 最大高度为屏幕高度的 83%
        val peek = LocalConfiguration.current.screenHeightDp * 0.83f
        // heightIn only sets a maximum, so shorter content keeps its own height; for example, an
        // 800 dp tall screen gives a cap of 664 dp.
        Box(modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = peek.dp)) {
            // remember with no keys builds the action once while this content stays in
            // composition, so it keeps the first visibleState even if a later call passes another.
            val resetAction = remember {
                StateResetAction(19, visibleState)
            }
            InvisibleSettingsScreen(onNavigateBack = { resetAction.invoke() }, membershipService = null, onNearbyChanged = onDismiss)
        }
    }
}
