/*
 * Shows a two-thumb style age filter built from two independent sliders that read and write the
 * caller's minAge and maxAge float states directly, so the caller owns the range and sees every
 * drag immediately. A header row shows both values rounded to whole years, and each slider clamps
 * its new value against the other state so the pair never crosses.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import kotlin.math.roundToInt

/**
 * Holds no state of its own, so both MutableFloatState values must be remembered by the caller and
 * outlive recomposition of this sheet.
 */
@Composable
internal fun AgeSelectionSheet(
    paddingValues: PaddingValues,
    minAge: MutableFloatState,
    maxAge: MutableFloatState,
) {
    // The caller's paddingValues are applied first, and the fixed 20dp/24dp inset is added inside
    // them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Display current values
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "年龄范围",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // Both ends use roundToInt, so a stored 24.6 shows as 25 even before any slider has
            // snapped it.
            Text(
                text = "${minAge.floatValue.roundToInt()} - ${maxAge.floatValue.roundToInt()}岁",
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = ThemeColors.accent
            )
        }

        // Minimum Age Slider
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "最小年龄: ${minAge.floatValue.roundToInt()}岁",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // With steps at 61 the range 18 to 80 has 63 stops one year apart, so a drag always
            // lands on a whole year.
            Slider(
                value = minAge.floatValue,
                onValueChange = { newValue -> 
                    // Keep min <= max constraint
                    minAge.floatValue = newValue.coerceAtMost(maxAge.floatValue)
                },
                valueRange = 18f..80f,
                steps = 61, // 80-18-1 = 61 steps between values
                colors = SliderDefaults.colors(
                    thumbColor = ThemeColors.accent,
                    activeTrackColor = ThemeColors.accent,
                    inactiveTrackColor = ThemeColors.accent.copy(alpha = 0.24f)
                )
            )
        }

        // Maximum Age Slider
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "最大年龄: ${maxAge.floatValue.roundToInt()}岁",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Slider(
                value = maxAge.floatValue,
                onValueChange = { newValue -> 
                    // Keep max >= min constraint
                    maxAge.floatValue = newValue.coerceAtLeast(minAge.floatValue)
                },
                valueRange = 18f..80f,
                steps = 61, // 80-18-1 = 61 steps between values
                colors = SliderDefaults.colors(
                    thumbColor = ThemeColors.accent,
                    activeTrackColor = ThemeColors.accent,
                    inactiveTrackColor = ThemeColors.accent.copy(alpha = 0.24f)
                )
            )
        }

        // Column spacing still adds its 24dp gap before this spacer, so about 44dp of space
        // follows the last slider.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
