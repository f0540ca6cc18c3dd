/*
 * Draws a full-width chat input bar on a themed background and connects its text, sending flag and
 * callbacks to the view model and to the Compose states the class holds. The text and enabled
 * states are read during composition, so changes to them recompose the bar, while typed text and
 * pending flags are written back through the handler objects built below.
 */
package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.StateUpdater
import app.region.ThemeColors
import com.weather.react.viewmodel.ChatDetailViewModel

internal class AuthScreen(
    private val viewModel: ChatDetailViewModel,
    private val inputText: MutableState<String>,
    private val enabled: State<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val selectedItem: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        val inputBarBg = ThemeColors.inputBarBackground()
        // Padding comes before background in the chain, so the navigation-bar inset and the 8dp
        // bottom gap stay outside the painted input-bar colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 8.dp)
                .background(inputBarBg),
            contentAlignment = Alignment.TopStart,
        ) {
            // The send handlers are keyed on viewModel, so they are rebuilt when a different view
            // model is passed; the text updater and location setter are created once for this
            // composition slot.
            ChatInputBar(
                messageText = inputText.value,
                onMessageTextChange = remember { StateUpdater(2, inputText as MutableState<Any?>) },
                sending = enabled.value,
                onSendText = remember(viewModel) { ChatInputHandler(viewModel, inputText, pendingState) },
                onSendImages = remember(viewModel) { ChatPhotoLambda(viewModel, pendingState, 0) },
                onSendFlashImage = remember(viewModel) { ChatPhotoLambda(viewModel, pendingState, 1) },
                onSelectLocation = remember { BooleanStateSetter(7, selectedItem) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
