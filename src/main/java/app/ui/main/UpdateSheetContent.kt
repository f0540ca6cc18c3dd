/*
 * Wraps UpdateDialog, given the version info, download flag and dismiss callback, in a full-width,
 * top-start box whose maximum height follows the current screen height.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.update.UpdateDialog
import com.weather.react.data.model.VersionCheckResponse

/**
 * Body of the update sheet, capped at 83% of the screen height.
 */
@Composable
internal fun UpdateSheetContent(
    versionInfo: VersionCheckResponse,
    isDownloading: Boolean,
    onDismiss: () -> Unit
) {
    run {
        // heightIn sets only a maximum, so short content keeps its own height; on an 800dp-tall
        // screen the cap is 800 × 0.83 = 664dp.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.83f),
            contentAlignment = Alignment.Companion.TopStart
        ) {
            UpdateDialog(
                versionInfo,
                isDownloading,
                onDismiss
            )
        }
    }
}
