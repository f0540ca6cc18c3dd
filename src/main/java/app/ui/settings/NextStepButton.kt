/*
 * Returns Composable row content for a next-step control, driven only by the isLoading flag of the
 * change-phone UI state.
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

internal fun NextStepButton(
    verifyState: ChangePhoneUiState
): @Composable RowScope.() -> Unit = {
  if (verifyState.isLoading) {
    // While isLoading is true, this 24dp spinner tinted onPrimary replaces the label entirely, so
    // the slot never shows both.
    CircularProgressIndicator(
      modifier = Modifier.size(24.dp),
      color = MaterialTheme.colorScheme.onPrimary,
    )
  } else {
    Text("下一步")
  }
}
