/*
 * Supplies a fixed 4dp vertical gap for use inside a lazy list item, since Content is an extension
 * on LazyItemScope.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object OrdersSpacerContent {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(4.dp))
    }
}
