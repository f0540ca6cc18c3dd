/*
 * Fills the whole drawing area with the given color, fading from fully opaque at the top edge to
 * fully transparent at the bottom edge.
 */
package ui.userprofile

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ColorFadeDrawer(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(Brush.verticalGradient(listOf(color.copy(alpha = 1.0f), color.copy(alpha = 0.0f)), 0.0f, scope.size.height))
    }
}
