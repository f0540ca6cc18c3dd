/*
 * Holds shared pieces of page chrome. DataSearchRefreshSettings sets the padding NoDataHintView
 * uses around its centred grey empty-list text. The top bar and text button are thin wrappers over
 * Material3 MediumTopAppBar and TextButton.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Look of NoDataHintView's box.
data class DataSearchRefreshSettings(
    val showBackground: Boolean = true,
    val showBorder: Boolean = true,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 16.dp,
)

// Centred grey hint for an empty list.
@Composable
fun NoDataHintView(text: String, settings: DataSearchRefreshSettings = DataSearchRefreshSettings()) {
    /**
     * The vertical padding gets an extra 32dp. With the default of 16dp, the hint has 48dp above
     * and 48dp below. showBackground and showBorder are not read here.
     */
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = settings.horizontalPadding, vertical = settings.verticalPadding + 32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeChatStyleTopAppBar(title: String, scrollBehavior: TopAppBarScrollBehavior, actionsContent: @Composable RowScope.() -> Unit) {
    // The scroll behaviour lets the medium bar collapse as the content scrolls.
    MediumTopAppBar(title = { Text(title) }, actions = actionsContent, scrollBehavior = scrollBehavior)
}

@Composable
fun WeChatStyleTextButton(text: String, color: Color, onClick: () -> Unit) {
    // The colour applies to the label text only, not to the button container.
    TextButton(onClick = onClick) { Text(text, color = color) }
}
