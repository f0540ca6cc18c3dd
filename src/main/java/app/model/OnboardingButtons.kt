/*
 * Onboarding page pieces: main-button labels that swap to a small spinner while loading, a skip
 * label, and a box that shows the screen for the current OnboardingStep. Every step screen gets
 * the same view model, passed as its callback where the step takes one.
 */
package app.model

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.steps.OnboardingAttributesStep
import app.onboarding.steps.OnboardingAvatarStep
import app.onboarding.steps.OnboardingBasicInfoStep
import app.onboarding.steps.OnboardingLocationStep
import app.onboarding.steps.OnboardingPreferencesStep
import app.onboarding.steps.nicknameStep
import com.weather.react.ui.onboarding.OnboardingViewModel
import androidx.compose.foundation.layout.Box

/** The last step's main button label: a spinner while the profile is submitted. */
@Composable
fun UnlikeContinuation(loading: Boolean) {
    // The loading flag replaces the label entirely, so the button keeps one child either way.
    if (loading) ButtonSpinner() else Text("完成")
}

/** The other steps' main button label. */
@Composable
fun AddFriendSheetLambdas(loading: Boolean) {
    if (loading) ButtonSpinner() else Text("下一步")
}

/**
 * The spinner is sized to fit a button label and drawn in onPrimary, so it shows on the primary
 * button fill.
 */
@Composable
private fun ButtonSpinner() {
    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
}

object ClickHandler {
    /**
     * The skip button's label.
     */
    val skipButtonContent: @Composable RowScope.() -> Unit = { Text("跳过") }
}

/** The current step's screen; none is prefilled. */
@Composable
fun OnboardingContent(modifier: Modifier, step: OnboardingStep, viewModel: OnboardingViewModel) {
    Box(modifier) {
        // The when covers all six steps, so adding a step to the enum will not compile until it
        // has a screen here.
        when (step) {
            OnboardingStep.AVATAR -> OnboardingAvatarStep(viewModel)
            OnboardingStep.NICKNAME -> nicknameStep(viewModel)
            // Passing null initial values makes these steps start empty. The view model itself is
            // handed over as the step's callback.
            OnboardingStep.BASIC_INFO -> OnboardingBasicInfoStep(initialBirthday = null, onNext = viewModel)
            OnboardingStep.ATTRIBUTES -> OnboardingAttributesStep(initialAttributes = null, onNext = viewModel)
            OnboardingStep.PREFERENCES -> OnboardingPreferencesStep(initialPreferences = null, onComplete = viewModel)
            OnboardingStep.LOCATION -> OnboardingLocationStep(viewModel)
        }
    }
}
