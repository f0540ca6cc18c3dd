/*
 * Fills a bottom sheet with a box that is 83% of the screen height and holds MyPhotosScreen. The
 * three caller-owned states are its only outputs: a pick stores the brand and hides the sheet,
 * while going back clears the open state.
 */
package altatro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.photos.MyPhotosScreen

class MyBrandSheetContent(
    private val brandSelection: MutableState<Any?>,
    private val sheetVisibility: MutableState<Any?>,
    private val sheetOpenState: MutableState<Any?>
) {

    /**
     * As an operator extension on ColumnScope, an instance is called like a function from inside a
     * Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val configuration = LocalConfiguration.current
        // An 800 dp tall screen, for example, gives a 664 dp box.
        Box(
            modifier = Modifier.height(configuration.screenHeightDp.dp * 0.83f),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyless remember keeps one lambda for the whole composition, so recompositions hand
            // MyPhotosScreen the same callback.
            val onSaveContinue = remember<(Any?) -> Unit> {
                { brand ->
                    brandSelection.value = brand
                    // The brand is stored before the sheet is hidden.
                    sheetVisibility.value = false
                }
            }
            // Also remembered without keys, so one instance lasts for the life of this
            // composition. Going back closes the sheet.
            val onSelectedProfileBack = remember<() -> Unit> { { sheetOpenState.value = false } }
            MyPhotosScreen(
                true,
                emptyList(),
                1,
                onSaveContinue,
                onBackClick = onSelectedProfileBack
            )
        }
    }
}
