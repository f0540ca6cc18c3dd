/*
 * Label for the register/login button, meant for a Row scope such as a button's content: a small
 * spinner and gap lead while uiState is AuthLoading, then the text follows registerMode.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.AuthLoading
import app.state.AuthState

@Composable
fun RowScope.RegisterLoginButtonLabel(
    uiState: AuthState,
    registerMode: MutableState<Boolean>
) {
    // A 20 dp spinner plus an 8 dp spacer puts 28 dp before the text.
    if (uiState is AuthLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.size(8.dp))
    }

    // true shows "注册" (register), and false shows "登录" (login).
    Text(
        text = if (registerMode.value) "注册" else "登录",
        fontWeight = FontWeight.SemiBold
    )
}
