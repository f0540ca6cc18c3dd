package app.onboarding.steps

import com.weather.react.ui.onboarding.OnboardingViewModel

// Builds the input callback for the onboarding field selected by index.
fun OnboardingInputHandler(viewModel: OnboardingViewModel, index: Int): (it: Any) -> Unit {
  // Each cast runs when the callback is invoked, not when it is built; a wrong type throws
  // ClassCastException.
  when (index) { 0 -> return { viewModel.coverState.value = it as String }
    1 -> return { viewModel.emailState.value = it as String }
    2 -> return { viewModel.phoneState.value = it as String }
    3 -> return { viewModel.interestsState.value = it as Int }
    4 -> return { viewModel.tagsState.value = it as Int }
    5 -> return { viewModel.photoState.value = it as Int }
    6 -> return { viewModel.doneState.value = it as Boolean }
    else -> return {
      // Keep letters, digits and a few separators, limited to 20 characters.
      val nickname = (it as String).filter { c ->
        Character.isLetterOrDigit(c) || listOf(' ', '\u3001', '\uFF0C', '\u3002', '\uFF01', '\uFF1F', '-', '_').contains(c)
      }.take(20)
      // Every index outside 0..6, including negatives, writes here.
      viewModel.bioState.value = nickname
    }
  }
}
