/*
 * Builds the confirm action for the incognito-visit settings top bar. A remembered launcher, wired
 * to the coroutine scope, settings view model, context and back navigation, sits inside a text
 * button whose content comes from ConfirmButtonContent. The button is disabled while enabledState
 * is false or the button state is Saving, so a second tap cannot start another save.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.auth.MultiActionLauncher
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import uistate.IncognitoVisitUiState

internal class IncognitoTopBarContent(
    val viewModelRef: CoroutineScope,
    val settingsViewModel: IncognitoVisitSettingsViewModel,
    val visitorState: State<*>,
    val context: Context,
    val onNavigateBack: () -> Unit,
    val enabledState: State<Boolean>,
    val buttonState: State<*>
) {
    @Composable
    operator fun RowScope.invoke() {
        // The launcher is rebuilt only when one of these five keys changes. enabledState and
        // buttonState are not keys because the launcher never receives them.
        val confirmAction = remember(viewModelRef, settingsViewModel, visitorState, context, onNavigateBack) {
            MultiActionLauncher(viewModelRef, settingsViewModel, context, onNavigateBack, visitorState, 3)
        }
        TextButton(
            onClick = confirmAction,
            enabled = enabledState.value && buttonState.value !is IncognitoVisitUiState.Saving
        ) {
            // Passes the same buttonState, so the spinner shows in exactly the case that disables
            // the button.
            with(ConfirmButtonContent(buttonState)) { invoke() }
        }
    }
}
