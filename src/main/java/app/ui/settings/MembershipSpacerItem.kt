/*
 * Adds a fixed 4dp vertical gap as a list item; because it is an object, every use shares the one
 * instance, which holds no state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item in the membership list
 */
object MembershipSpacerItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(4.dp))
    }
}
