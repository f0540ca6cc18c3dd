/*
 * Shows the submit button for reporting a moment. A remembered ReportSubmitAction runs on each
 * click. The button is enabled only when a report type is chosen, the trimmed description is
 * non-empty and no attachment upload is running.
 */
package report.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.ReportType
import kotlin.text.trim
import kotlinx.coroutines.CoroutineScope
import app.moment.SocialRequestRunner

@Composable
fun RowScope.ReportMomentTopBar(
    context: Context,
    scope: CoroutineScope,
    apiService: SocialRequestRunner,
    isUploadingAttachments: MutableState<Boolean>,
    selectedReportType: MutableState<ReportType?>,
    reportDescription: MutableState<String>,
    momentId: String,
    currentUserId: String,
    errorMessage: MutableState<String?>,
    attachments: SnapshotStateList<String>,
    onDismiss: () -> Unit,
) {
    // Remembered so that recomposition reuses one action. It is rebuilt when the context, scope,
    // ids or onDismiss change, while the state holders are passed by reference.
    val submit = remember(context, scope, momentId, currentUserId, onDismiss) {
        ReportSubmitAction(context, selectedReportType, reportDescription, isUploadingAttachments, errorMessage, attachments, scope, momentId, currentUserId, onDismiss, apiService)
    }
    // A description made only of spaces trims to empty, so it keeps the button disabled.
    Button(
        onClick = { submit.invoke() },
        modifier = Modifier.padding(end = 12.dp),
        enabled = selectedReportType.value != null && reportDescription.value.trim().isNotEmpty() && !isUploadingAttachments.value,
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeColors.primary,
            disabledContainerColor = ThemeColors.primary.copy(alpha = 0.5f),
        ),
    ) {
        // The spinner follows the attachment-upload flag, so it shows while photos upload.
        SubmitButtonContent(isUploadingAttachments)
    }
}
