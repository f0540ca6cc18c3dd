/*
 * Emits, as a lazy-list item, a Spacer with no modifier, which therefore takes up zero size.
 */
package app.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object NotificationsSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier)
    }
}
