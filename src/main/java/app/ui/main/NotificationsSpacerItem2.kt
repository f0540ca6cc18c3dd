/*
 * Supplies a lazy-list item that emits a Spacer with an empty modifier, so it has no size of its
 * own.
 */
package app.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class NotificationsSpacerItem2 {
    companion object {
        @Composable
        fun LazyItemScope.Item(): Unit {
            Spacer(modifier = Modifier)
        }
    }
}
