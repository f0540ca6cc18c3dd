/*
 * Lays out the change-phone flow as a callable object: invoking it with the caller's padding
 * builds a scrolling column that reads the shared UI state, shows the current step, then shows the
 * form for that step. Each form callback is built from the view model plus an integer selector and
 * remembered with the view model as key. A step value other than 1 or 2 shows only the indicator.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.ChangePhoneUiState
import com.weather.react.viewmodel.ChangePhoneViewModel

// Scrollable body of the change-phone screen: a step indicator followed by the form for the current step.
class ImagePickerRow(private val viewModel: ChangePhoneViewModel, private val uiState: State<ChangePhoneUiState>) {

    /**
     * As an operator, the row is called like a function; reading uiState.value here makes a state
     * change recompose this content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters: the caller's padding sits outside the scroll, while the 32dp
        // paddings come after verticalScroll and so scroll with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 32.dp)
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Step indicator
            StepIndicator(currentStep = uiState.value.currentStep)

            Spacer(modifier = Modifier.height(32.dp))

            // Step content
            when (uiState.value.currentStep) {
                // Each callback gets its own integer selector; remembering on viewModel keeps the
                // same instances across recompositions.
                1 -> VerifyCurrentPhoneView(
                    uiState = uiState.value,
                    onUpdateCode = remember(viewModel) { ChangePhoneFieldReference(viewModel, 0) },
                    onSendCode = remember(viewModel) { ChangePhoneActions(viewModel, 0) },
                    onVerify = remember(viewModel) { ChangePhoneActions(viewModel, 1) }
                )
                // These remember calls sit in their own branch, so moving between steps drops one
                // step's callbacks and creates the other's afresh.
                2 -> VerifyNewPhoneView(
                    uiState = uiState.value,
                    onUpdateNewPhone = remember(viewModel) { ChangePhoneFieldReference(viewModel, 1) },
                    onUpdateCode = remember(viewModel) { ChangePhoneFieldReference(viewModel, 2) },
                    onSendCode = remember(viewModel) { ChangePhoneActions(viewModel, 2) },
                    onComplete = remember(viewModel) { ChangePhoneActions(viewModel, 3) }
                )
            }
        }
    }
}
