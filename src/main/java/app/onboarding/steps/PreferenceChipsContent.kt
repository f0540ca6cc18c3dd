/*
 * Draws one FilterChip per configured option inside a FlowRow, using purposes when mode is 0 and
 * bodyTypes otherwise. A chip's highlighted look comes from the caller's selectedState. Clicking
 * runs ChipToggleAction, which adds or removes the option in the view model's selectedIdsState
 * (mode 0) or optionsState (mode 1). The highlight follows the click only when selectedState reads
 * that same set.
 */
package app.onboarding.steps

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.moments.ui.ChipLabelContent
import app.region.ThemeColors
import com.weather.react.data.model.ConfigOptions
import com.weather.react.ui.onboarding.OnboardingViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.PreferenceChipsContent(mode: Int, configState: State<ConfigOptions>, viewModel: OnboardingViewModel, selectedState: State<Set<String>>) {
    when (mode) {
        0 -> {
            configState.value.purposes.forEach { option ->
                val isSelected = selectedState.value.contains(option)
                // The toggle action is remembered per view model and option, so each chip keeps a
                // single instance across recompositions, and an option added to the list gets its
                // own instance.
                FilterChip(
                    selected = isSelected,
                    onClick = remember(viewModel, option) { ChipToggleAction(viewModel, option, 0) },
                    label = { ChipLabelContent(option, 8) },
                    shape = CircleShape,
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = ThemeColors.containerColor(),
                        selectedContainerColor = ThemeColors.accent,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    border = null
                )
            }
        }
        else -> {
            // Uses the same chip styling as the purposes branch; only the option list, the toggle
            // mode and the label argument differ.
            configState.value.bodyTypes.forEach { option ->
                val isSelected = selectedState.value.contains(option)
                FilterChip(
                    selected = isSelected,
                    onClick = remember(viewModel, option) { ChipToggleAction(viewModel, option, 1) },
                    label = { ChipLabelContent(option, 9) },
                    shape = CircleShape,
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = ThemeColors.containerColor(),
                        selectedContainerColor = ThemeColors.accent,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    border = null
                )
            }
        }
    }
}
