package app.onboarding.steps

import com.weather.react.ui.onboarding.OnboardingViewModel

// Adds the option to the chosen set (mode 0) or the other set, or removes it if it is already there.
class ChipToggleAction(private val viewModel: OnboardingViewModel, private val option: String, private val mode: Int) : () -> Unit {
    /**
     * Any mode other than 0 writes to optionsState. The set is copied and the copy is assigned
     * back, so the stored set is never changed in place. Toggling twice restores the original set.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val selected = viewModel.selectedIdsState.value.toMutableSet()
                if (selected.contains(option)) {
                    selected.remove(option)
                } else {
                    selected.add(option)
                }
                viewModel.selectedIdsState.value = selected
            }
            else -> {
                val selected = viewModel.optionsState.value.toMutableSet()
                if (selected.contains(option)) {
                    selected.remove(option)
                } else {
                    selected.add(option)
                }
                viewModel.optionsState.value = selected
            }
        }
    }
}
