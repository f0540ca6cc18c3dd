/*
 * Wraps a 4 dp vertical spacer row as a lazy-item composable and exposes it through one shared
 * lambda in the companion, so other files can pass the row without calling the private function.
 */
package app.ui.settings

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.BlockedUsersSpacerItem() { Spacer(Modifier.height(4.dp)) }

/** The item above as a composable lambda, for BlockedUsersComposables. */
class BlockedUsersSpacerItem private constructor() {
    /**
     * The private constructor leaves this field as the only way to reach the spacer.
     */
    companion object { @JvmField val instance: @Composable LazyItemScope.() -> Unit = { this.BlockedUsersSpacerItem() } }
}
