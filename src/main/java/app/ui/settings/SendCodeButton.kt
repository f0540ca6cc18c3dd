/*
 * Returns row content for a send-code control: a spinner while the change-phone state is loading,
 * otherwise a countdown-aware label.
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

internal fun SendCodeButton(
    verifyState: ChangePhoneUiState
): @Composable RowScope.() -> Unit = {
  if (verifyState.isLoading) {
    CircularProgressIndicator(
      modifier = Modifier.size(24.dp),
      color = MaterialTheme.colorScheme.onPrimary,
    )
  } else {
    // A positive currentCountdown such as 30 shows a 30-second retry label; zero or below shows
    // the send-code label.
    val text =
      if (verifyState.currentCountdown > 0) "${verifyState.currentCountdown}秒后重试" else "发送验证码"
    Text(text = text)
  }
}
