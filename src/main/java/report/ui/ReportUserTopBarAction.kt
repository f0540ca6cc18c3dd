/*
 * Provides the submit button for reporting a user and the function it calls. The button is enabled
 * only when no submission is running, a type is chosen and the trimmed reason is non-empty. A
 * click hands all form state to submitUserReport, which refuses while photos upload, sets
 * isSubmitting, posts a SubmitReportRequest in the given scope and clears the flag in finally.
 * isSubmitting drives both the disabled state and the spinner that replaces the label.
 */
package report.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import com.weather.react.data.model.ReportType
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SubmitReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The RowScope receiver places this in a Row such as a TopAppBar actions slot, and source defaults
 * to "profile".
 */
@Composable
fun RowScope.ReportUserTopBarAction(
    context: Context,
    coroutineScope: CoroutineScope,
    userId: String,
    onSubmit: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    selectedType: MutableState<ReportType?>,
    reason: MutableState<String>,
    description: MutableState<String>,
    evidence: SnapshotStateList<String>,
    isUploading: MutableState<Boolean>,
    source: String = "profile"
) {
    // 提交按钮
    val isEnabled = !isSubmitting.value &&
            selectedType.value != null &&
            reason.value.trim().isNotEmpty()

    // The remembered lambda holds the state objects themselves and reads their values only on
    // click, so it submits the current values even though they are not remember keys.
    Button(
        onClick = remember(context, coroutineScope, userId, onSubmit) {
            {
                submitUserReport(
                    context,
                    selectedType,
                    reason,
                    description,
                    isSubmitting,
                    isUploading,
                    evidence,
                    coroutineScope,
                    userId,
                    source,
                    onSubmit
                )
            }
        },
        modifier = Modifier.padding(end = 12.dp),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = ChatThemeColors.PrimaryColor,
            disabledContainerColor = ChatThemeColors.PrimaryColor.copy(alpha = 0.5f)
        )
    ) {
        if (isSubmitting.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text("提交")
        }
    }
}

/**
 * Reports the user (from [source]: profile or chat) with the chosen type, the reason (and details) and the uploaded evidence ids;
 * waits while photos are still uploading. On success onSubmit runs (the screen closes).
 */
fun submitUserReport(
    context: Context,
    selectedType: MutableState<ReportType?>,
    reason: MutableState<String>,
    description: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
    isUploading: MutableState<Boolean>,
    evidence: SnapshotStateList<String>,
    coroutineScope: CoroutineScope,
    userId: String,
    source: String,
    onSubmit: () -> Unit
) {
    // With no type chosen the call returns silently; the enabled check normally prevents reaching
    // this.
    val type = selectedType.value ?: return
    // isEnabled does not include isUploading, so this check is what blocks submission during
    // uploads; it shows a toast instead.
    if (isUploading.value) {
        ToastManager.showError(context, "图片上传中，请稍候")
        return
    }
    // Set before launching, so the button becomes disabled and shows the spinner while the request
    // runs, which guards against a repeat tap.
    isSubmitting.value = true
    coroutineScope.launch {
        try {
            // A blank description and an empty evidence list are sent as null. For example, a
            // description of "  " trims to "" and becomes null. toList copies the evidence ids at
            // send time.
            val response = RetrofitClient.apiService.submitReport(
                SubmitReportRequest(userId, type.key, reason.value.trim(), description.value.trim().ifEmpty { null },
                    evidence.toList().ifEmpty { null }, source, null)
            )
            if (response.success) {
                ToastManager.showSuccess(context, "举报已提交，我们会尽快处理")
                onSubmit()
            } else {
                // Falls back to a generic failure text when the server message is empty.
                ToastManager.showError(context, response.message.ifEmpty { "举报失败" })
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "举报失败：${e.message}")
        } finally {
            // Runs after success, failure or exception, so the button re-enables; on success
            // onSubmit has already been called.
            isSubmitting.value = false
        }
    }
}
