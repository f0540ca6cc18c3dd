package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item that only adds vertical space.
object SpacerItem2 {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // A fixed 4dp gap between neighbouring items, independent of the item scope.
        Spacer(modifier = Modifier.height(4.dp))
    }

    /** The same item as a composable lambda, for AboutComposables. */
    @JvmField
    val instance: @Composable LazyItemScope.() -> Unit = { this@SpacerItem2(this) }
}
