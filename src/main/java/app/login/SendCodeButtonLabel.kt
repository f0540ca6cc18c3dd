/*
 * Label for a send-code button in a Row scope: a spinner and gap lead while uiState is
 * AuthLoading, and the text switches between a resend countdown and a plain send prompt.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.AuthLoading
import app.state.AuthState

@Composable
fun RowScope.SendCodeButtonLabel(
    uiState: AuthState,
    countdownSeconds: MutableIntState
) {
    if (uiState is AuthLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.size(8.dp))
    }

    // countdownSeconds 5 gives "重新发送(5s)" (resend); 0 or below gives "发送验证码" (send verification
    // code).
    Text(
        text = "${if (countdownSeconds.intValue > 0) "重新发送(${countdownSeconds.intValue}s)" else "发送验证码"}",
        fontWeight = FontWeight.SemiBold
    )
}
