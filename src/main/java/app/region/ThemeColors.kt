package app.region

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

// App colours: fixed brand colours, and composables that follow the current light/dark scheme.
object ThemeColors {
    val ThemeColors get() = this

    @get:JvmName("accent") @JvmStatic val accent = Color(0xFFF45C9A)
    val Accent = accent
    val accentColor = accent
    @get:JvmName("primary") @JvmStatic val primary = accent
    val Primary = accent
    @get:JvmName("primaryColor") @JvmStatic val primaryColor = accent
    val PrimaryColor = accent
    val brandPrimary = accent
    val brandSecondary = Color(0xFFFF9800)
    @get:JvmName("highlight") @JvmStatic val highlight = accent
    val linkColor = Color(0xFF2196F3)
    val wxColor = Color(0xFF07C160)
    val colorOnWx = Color.White
    val Success = Color(0xFF4CAF50)
    val online = Success
    val onlineIndicator = Success
    val Forest = Color(0xFF2E7D32)
    val Sunset = Color(0xFFFF7043)
    val danger = Color(0xFFF44336)
    val ErrorRed = danger
    val badgeColor = danger
    val pendingColor = Color(0xFFFF9800)
    val legalColor = Color(0xFFFF9800)
    val textPrimary = Color(0xFF1A1A1A)
    val textSecondary = Color(0xFF666666)
    val TextGray = Color(0xFF999999)
    val textMuted = TextGray
    val textLight = Color.White
    @get:JvmName("textColor") @JvmStatic val textColor = textPrimary
    @get:JvmName("labelColor") @JvmStatic val labelColor = Color.White
    @get:JvmName("iconColor") @JvmStatic val iconColor = Color(0xFF333333)
    val iconTint = TextGray
    val background = Color(0xFFF7F7F7)
    @get:JvmName("getBackgroundAlias") val Background = background
    val pageBg = background
    val sessionsBg = background
    val bgSecondary = Color(0xFFF0F0F0)
    val bgInput = bgSecondary
    val inputBackground = bgSecondary
    val glassBg = Color(0x33FFFFFF)
    val card = Color.White
    val cardBackground = card
    val cardContainer = card
    val surface = card
    val sheetColor = card
    val border = Color(0xFFE0E0E0)
    val dividerColor = border
    val Divider = border
    val colorPrivacy = border
    val cornerRadius = 12.dp
    val fontFamily = FontFamily.Default
    val titleFontFamily = FontFamily.Serif
    val brandFont = FontFamily.Serif

    object Light {
        val Surface = Color.White
    }

    @Composable @JvmStatic @JvmName("background") fun background() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("backgroundColor") fun backgroundColor() = MaterialTheme.colorScheme.background
    @Composable fun screenBackground() = MaterialTheme.colorScheme.background
    @Composable fun pageColor() = MaterialTheme.colorScheme.background
    @Composable fun getPageColor() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("topBarColor") fun topBarColor() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("topBarContainerColor") fun topBarContainerColor() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("colors") fun colors() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("primary") fun primary() = MaterialTheme.colorScheme.background
    @Composable @JvmStatic @JvmName("containerColor") fun containerColor() = MaterialTheme.colorScheme.surface
    @Composable fun container() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun cardBackground() = MaterialTheme.colorScheme.surface
    @Composable fun cardBackgroundColor() = MaterialTheme.colorScheme.surface
    @Composable fun cardColor() = MaterialTheme.colorScheme.surface
    @Composable fun getCardColor() = MaterialTheme.colorScheme.surface
    @Composable fun cardContainerColor() = MaterialTheme.colorScheme.surface
    @Composable fun surface() = MaterialTheme.colorScheme.surface
    @Composable fun surfaceColor() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun backgroundElevated() = MaterialTheme.colorScheme.surface
    @Composable fun sheetContainerColor() = MaterialTheme.colorScheme.surface
    @Composable fun e() = MaterialTheme.colorScheme.surface
    @Composable fun f() = MaterialTheme.colorScheme.onSurfaceVariant
    @Composable fun contentColor() = MaterialTheme.colorScheme.onSurface
    @Composable fun chipBackground() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun fieldColor() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun inputBackground() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun inputBarBackground() = MaterialTheme.colorScheme.surface
    @Composable fun thumbnailBackground() = MaterialTheme.colorScheme.surfaceVariant
    @Composable fun dividerColor() = MaterialTheme.colorScheme.outlineVariant
    @Composable fun divider() = MaterialTheme.colorScheme.outlineVariant
    @Composable fun separator() = MaterialTheme.colorScheme.outlineVariant
    @Composable fun linkColor() = linkColor
    @Composable fun disabledAccentColor() = accent.copy(alpha = 0.4f)
    @Composable fun sentBubble() = accent
    @Composable fun receivedBubble() = MaterialTheme.colorScheme.surface
}
