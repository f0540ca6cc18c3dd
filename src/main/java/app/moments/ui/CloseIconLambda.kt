/*
 * Draws a 16 dp close icon in the theme's onSurface colour at 60% opacity. It is an object with a
 * composable invoke operator, so callers write CloseIconLambda() as if it were a function.
 */
package app.moments.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One shared instance serves as the icon lambda, so each use passes the same object.
 */
object CloseIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "\u53d6\u6d88\u56de\u590d",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}
