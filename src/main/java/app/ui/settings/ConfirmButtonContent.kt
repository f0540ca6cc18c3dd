/*
 * Builds the confirm button's inner content from two inputs: a shared loading flag and a fixed
 * enabled flag. Because loading is read as a MutableState inside a composable, any write to it
 * from the owner recomposes this body.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

// Confirm button body: a progress indicator while loading, otherwise the label, dimmed when disabled.
class ConfirmButtonContent(val loading: MutableState<Boolean>, val enabled: Boolean) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Loading takes precedence over enabled. While it is true the label is not drawn at all,
        // whatever enabled is.
        if (loading.value) {
            CircularProgressIndicator(modifier = Modifier.padding(8.dp))
        } else {
            // An enabled button uses the theme accent. A disabled one uses onSurface at alpha
            // 0.38, so its color follows the active Material color scheme.
            Text(
                text = "确定",
                color = if (enabled) ThemeColors.accent else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            )
        }
    }
}
