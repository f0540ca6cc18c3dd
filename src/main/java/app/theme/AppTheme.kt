/*
 * Builds the app's light and dark Material colour schemes around ThemeColors.accent and wraps
 * content in MaterialTheme with AppTypography. Top-level helpers read colours from whichever
 * scheme is active.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.region.ThemeColors

object AppTheme {
    /**
     * Only primary, background, surface and surfaceVariant are set; every other role keeps the
     * Material default.
     */
    private val LightColors = lightColorScheme(
        primary = ThemeColors.accent,
        background = Color(0xFFF7F7F7),
        surface = Color.White,
        surfaceVariant = Color(0xFFF0F0F0),
    )
    private val DarkColors = darkColorScheme(
        primary = ThemeColors.accent,
        background = Color(0xFF111111),
        surface = Color(0xFF1E1E1E),
        surfaceVariant = Color(0xFF2A2A2A),
    )

    /**
     * JvmStatic lets Java callers reach Theme without the object instance. By default the scheme
     * follows the system dark setting.
     */
    @Composable
    @JvmStatic
    fun Theme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColors else LightColors,
            typography = AppTypography.typography,
            content = content,
        )
    }
}

@Composable
fun cardContainerColor() = MaterialTheme.colorScheme.surface

@Composable
fun screenBackgroundColor() = MaterialTheme.colorScheme.background

/**
 * Same colour as screenBackgroundColor: both read background.
 */
@Composable
fun pageBackgroundColor() = MaterialTheme.colorScheme.background

/**
 * outlineVariant is not set in either scheme here, so this is the Material default for the mode.
 */
@Composable
fun mutedColor() = MaterialTheme.colorScheme.outlineVariant
