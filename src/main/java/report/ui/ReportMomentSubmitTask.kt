/*
 * Without a chosen type, the task returns at once and touches no state. The reason is trimmed, and
 * the evidence ids held at the time of the call are sent with it.
 */
package report.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.ToastManager
import app.moment.SocialRequestRunner
import com.weather.react.data.model.ReportType
import kotlinx.coroutines.CoroutineScope

/**
 * ReportSubmitAction kind 0 的提交协程：以所选类型、填写的原因和已上传的证据照片 id 举报动态。
 * 提交中 submitting 为 true；成功后提示并调用 onSuccess，失败时把消息写入 error 并提示。
 */
class ReportMomentSubmitTask(
    private val runner: SocialRequestRunner,
    private val momentId: String,
    private val reportedUserId: String,
    private val evidence: SnapshotStateList<String>,
    private val submitting: MutableState<Boolean>,
    private val type: MutableState<ReportType?>,
    private val reason: MutableState<String>,
    private val error: MutableState<String?>,
    private val context: Context,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reportType = type.value ?: return
        submitting.value = true
        // Clears the error from an earlier attempt before this one runs.
        error.value = null
        runner.reportMoment(reportedUserId, momentId, reportType.key, reason.value.trim(), null, evidence)
            .onSuccess {
                ToastManager.showSuccess(context, "举报已提交，我们会尽快处理")
                onSuccess()
            }
            .onFailure {
                error.value = it.message ?: "举报失败"
                // error.value was set to non-null text on the line above, so the !! cannot throw.
                ToastManager.showError(context, error.value!!)
            }
        submitting.value = false
    }
}
