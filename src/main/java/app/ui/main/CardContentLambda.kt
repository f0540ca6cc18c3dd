/*
 * Draws one icon inside a box, taking the image and content description from the label.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class CardContentLambda(val label: LabelItem, val variant: Int) {
    @Composable
    operator fun BoxScope.invoke() {
        Icon(
            label.icon,
            label.description,
        )
    }
}
