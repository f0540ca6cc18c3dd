package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.membership.SaveSettingsAction
import ui.membership.UserSettingsTab

/**
 * Actions slot of the invisible settings' top bar: a save button, enabled while a switch differs
 * from its loaded value and no save runs. Saving sends the three switches (hide from all, from
 * nearby, from the listed users) and goes back once the server accepts them.
 */
class InvisibleSettingsActions(
    private val context: Context,
    private val saving: MutableState<Boolean>,
    private val hideFromAll: MutableState<Boolean>,
    private val hideFromNearby: MutableState<Boolean>,
    private val hideFromSpecific: MutableState<Boolean>,
    private val loadedAll: MutableState<Boolean>,
    private val loadedNearby: MutableState<Boolean>,
    private val loadedSpecific: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSaved: () -> Unit,
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
        val changed = hideFromAll.value != loadedAll.value || hideFromNearby.value != loadedNearby.value ||
            hideFromSpecific.value != loadedSpecific.value
        TextButton(
            onClick = {
                // The share-form fields of SaveSettingsAction are not read for this tab.
                val unused = mutableStateOf("")
                scope.launch {
                    SaveSettingsAction(UserSettingsTab.APPEAR_INVISIBLE, context, onSaved, saving, unused, unused, unused, hideFromAll, hideFromNearby, hideFromSpecific)
                }
            },
            enabled = changed && !saving.value,
            content = ConversationItemRow.INSTANCE,
        )
    }

    // Not cast to Function3: Kotlin's arity check counts a ComposableLambda (Function2 first) as arity 2.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
