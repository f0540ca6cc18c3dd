/*
 * Draws one piece of row content, and kind decides how selectedItems is read. Kind 0 treats it as
 * a Set and shows its size. Kind 1 hands it to a remembered click action. The last branch asks
 * AuthScreens about it to pick the prompt text.
 */
package app.ui.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.login.AuthScreens
import app.ui.main.NearbyLambdas
import app.ui.main.StateSetterAction

// Row content for three buttons, chosen by kind: 0 send button, 1 top bar icon button, else login/register switch.
class RowButtonContent(
    private val kind: Int,
    private val selectedItems: MutableState<*>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            // selectedItems must hold a Set here or the cast throws; for example, three items give
            // "发送3张图片".
            0 -> Text(
                text = "发送${(selectedItems.value as Set<*>).size}张图片"
            )
            1 -> {
                // Keyed on selectedItems, remember rebuilds the click action only when a different
                // state object is passed.
                IconButton(
                    onClick = remember(selectedItems) { StateSetterAction(0, selectedItems) as () -> Unit },
                    content = { NearbyLambdas.filterLambda(currentComposer, 0) }
                )
            }
            else -> {
                val hasPasswordFlag = AuthScreens.isFirstFlagSet(selectedItems)
                // A true flag shows the go-to-login prompt, and a false flag shows the
                // go-to-register one.
                Text(
                    text = if (hasPasswordFlag) "已有账户？去登录" else "没有账户？去注册",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
