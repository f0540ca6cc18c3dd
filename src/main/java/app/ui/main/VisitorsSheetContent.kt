/*
 * Lays out a sheet's body in a full-width box capped at 83% of the screen height. The box holds
 * EventResult.sheetContent, where edit hides the sheet, report calls onDismiss, and favorite and
 * share get no handler.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

private class VisitorsSheetContent(
    val sheetVisible: MutableState<Boolean>,
    val onDismiss: () -> Unit
) {
    @Composable
    private fun ColumnScope.invoke() {
        // For example, on a screen 800dp tall the cap is 664dp, and taller content is held to that
        // height.
        var take = LocalConfiguration.current.screenHeightDp.dp * 0.83f

        Box(
            modifier = Modifier.fillMaxWidth().heightIn(max = take),
            contentAlignment = Alignment.TopStart
        ) {
            EventResult.sheetContent(
                onEdit = { sheetVisible.value = false },
                onFavorite = null,
                onShare = null,
                onReport = onDismiss
            )
        }
    }
}
