/*
 * Button labels for the phone-change flow. Each shows a 24 dp spinner tinted onPrimary while
 * state.isLoading is true, so it stays visible on a filled button, and text otherwise.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.ChangePhoneUiState

@Composable
internal fun RowScope.VerifyCodeButtonContent(state: ChangePhoneUiState) {
    when {
        state.isLoading -> {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
        else -> {
            // A positive countdown shows the remaining seconds, for example 45 gives "45秒后重试".
            // Zero or a negative value shows the send prompt again.
            val countdown = state.newCountdown
            Text(if (countdown > 0) "${countdown}秒后重试" else "发送验证码")
        }
    }
}

/** Label of the last step's button: a spinner while the change is submitted. */
@Composable
internal fun RowScope.VerifyButtonContent(state: ChangePhoneUiState) {
    // Has no countdown, so only isLoading decides between the spinner and the confirm text.
    if (state.isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MaterialTheme.colorScheme.onPrimary)
    } else {
        Text("确认更换")
    }
}
