/*
 * Renders the submit button in a report's top-bar row. The button is enabled only when the reason
 * has non-blank text and no submission is running. Its click handler is an ActionLauncher that is
 * given the form state, the evidence URIs, the coroutine scope and the user's id and nickname. Its
 * label is drawn by SubmitButtonLabel from the same submitting flag.
 */
package report.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.ActionLauncher
import app.region.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function3

class ReportSubmitButton(
    private val context: Context,
    private val reason: MutableState<String>,
    private val submitting: MutableState<Boolean>,
    private val configError: MutableState<String?>,
    private val configLoading: MutableState<Boolean>,
    private val evidenceUris: SnapshotStateList<Uri>,
    private val scope: CoroutineScope,
    private val userId: String,
    private val nickname: String,
    private val onNavigateBack: () -> Unit,
) : Function3<RowScope, Composer?, Int, Unit> {

    override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
        // Because of the trim, a reason of only spaces such as "   " has length 0 and keeps the
        // button disabled. While submitting is true the button stays disabled whatever the reason
        // holds.
        val canSubmit = reason.value.trim().length > 0 && !submitting.value
        // Only context, scope, userId, nickname and onNavigateBack are keys. The MutableState and
        // list holders are passed as objects, so the remembered handler keeps pointing at the same
        // holders rather than at values captured when it was created.
        val onClick = remember(context, scope, userId, nickname, onNavigateBack) {
            ActionLauncher(context, reason, submitting, configError, configLoading, evidenceUris, scope, userId, nickname, onNavigateBack)
        }
        Button(
            onClick = onClick,
            modifier = Modifier.padding(end = 12.dp),
            enabled = canSubmit,
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
            content = SubmitButtonLabel(submitting)
        )
    }
}
