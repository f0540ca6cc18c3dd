package app.moments.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The text label of a chip, a menu item or a top bar title. [kind] names the calling row, menu
 * or bar (16 is the WebView title); every kind shows [text] as it is.
 */
@Composable
fun ChipLabelContent(text: String, kind: Int) {
    Text(text)
}
