/*
 * Provides the same 4 dp spacer item as DevicesSpacerLambda7 in a separate object, and its lambda
 * likewise forwards the receiver scope to invoke.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DevicesSpacerLambda8 {
    /**
     * The height is fixed, so every call renders the same gap.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = Spacer(modifier = Modifier.height(4.dp))

    /** The same item as a composable lambda, for SettingsScreenComposables. */
    @JvmField
    val content: @Composable LazyItemScope.() -> Unit = { this@DevicesSpacerLambda8(this) }
}
