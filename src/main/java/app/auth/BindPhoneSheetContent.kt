/*
 * Implements a composable lambda that shows either the seconds left on a shared countdown or a
 * text button, depending on that countdown. The button's click goes to an AuthClickHandler built
 * from the same scope, view model, context, pending and countdown states, so the handler and this
 * view share one countdown.
 */
package app.auth

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

class BindPhoneSheetContent(
    val scope: CoroutineScope,
    val viewModel: AuthViewModel,
    val context: Context,
    val countdown: MutableIntState,
    val pending: MutableState<Boolean>,
    val enabledState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading intValue here subscribes this composable to the countdown. For example, 42
        // renders "42s", and once it reaches 0 the next recomposition swaps the text for the
        // button.
        if (countdown.intValue > 0) {
            val countdownText = "${countdown.intValue}s"
            Text(
                text = countdownText,
                modifier = Modifier.padding(end = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // The handler is kept across recompositions and rebuilt only when scope, viewModel or
            // context change.
            val onClick = remember(scope, viewModel, context) {
                AuthClickHandler(scope, viewModel, context, pending, countdown, 0)
            }
            TextButton(
                onClick = onClick,
                enabled = if (countdown.intValue == 0) {
                    !enabledState.value
                } else {
                    false
                },
                content = ComposableLambdas.thirdLambda
            )
        }
    }
}
