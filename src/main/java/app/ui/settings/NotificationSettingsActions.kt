package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Actions slot of the restrictions sheet's top bar: a save button, enabled while something changed
 * and no save runs. Saving sends the ten toggles (in SaveNotificationSettingsJob's order) and, once
 * the server accepts them, closes the sheet through onSaved.
 */
class NotificationSettingsActions(
    private val context: Context,
    private val saving: MutableState<Boolean>,
    private val s1: MutableState<Boolean>,
    private val s2: MutableState<Boolean>,
    private val s3: MutableState<Boolean>,
    private val s4: MutableState<Boolean>,
    private val s5: MutableState<Boolean>,
    private val s6: MutableState<Boolean>,
    private val s7: MutableState<Boolean>,
    private val s8: MutableState<Boolean>,
    private val s9: MutableState<Boolean>,
    private val s10: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSaved: () -> Unit,
    private val changed: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
        TextButton(
            onClick = { scope.launch { SaveNotificationSettingsJob(context, onSaved, saving, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10) } },
            enabled = changed && !saving.value,
            content = ConversationItemRow.INSTANCE,
        )
    }

    // Not cast to Function3: Kotlin's arity check counts a ComposableLambda (Function2 first) as arity 2.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
