/*
 * Renders the send-code control. While countdownSeconds is above zero, only the remaining seconds
 * show as text; at zero, a TextButton appears that runs sendCodeWithCountdown and is disabled
 * during AuthLoading. Reading intValue here makes the swap happen on the recomposition when the
 * count reaches zero.
 */
package app.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.weather.react.viewmodel.AuthViewModel
import app.state.AuthLoading
import app.state.AuthState
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import com.weather.react.R

@Composable
fun SendCodeButton(
    viewModel: AuthViewModel,
    phoneNumber: MutableState<String>,
    countdownSeconds: MutableIntState,
    uiState: State<AuthState>
) {
    // A count of 3 shows "3s"; 0 or a negative value shows the button instead.
    if (countdownSeconds.intValue > 0) {
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = "${countdownSeconds.intValue}s",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    } else {
        // The handler is rebuilt only when viewModel or phoneNumber changes. A different
        // countdownSeconds object alone reuses the old one.
        val codeState =
            remember(viewModel, phoneNumber) {
                { sendCodeWithCountdown(viewModel, phoneNumber, countdownSeconds) }
            }
        // The remembered lambda is the onClick; it hands the state objects themselves, not their
        // current values, to sendCodeWithCountdown.
        TextButton(
            codeState,
            enabled = uiState.value !is AuthLoading,
            content = SendCodeTextButtonContent
        )
    }
}

/** The send-code button's label. */
val SendCodeTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.get_verification_code), style = MaterialTheme.typography.bodySmall)
}
