/*
 * Runs three profile and moment actions as suspend calls and writes their outcomes into Compose
 * state objects that the caller owns, so the UI recomposes from those values. Each one calls the
 * API or a repository, updates state on success, shows a ToastManager error otherwise, and then
 * clears a busy flag. Only useInviteCode sets its busy flag to true itself. submitComment and
 * uploadAvatarAndDetect only reset theirs, so setting the flag is left to the caller.
 */
package ui.membership

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import user.AppConstants
import app.core.ToastManager
import app.moment.MomentRepository2
import app.repository.UploadRepository
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.DetectionResult
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.MomentUser
import com.weather.react.data.model.UseInviteCodeRequest
import com.weather.react.services.MembershipService
import com.weather.react.ui.moments.MomentDetailViewModel

import java.time.Instant

import app.util.formatException

suspend fun useInviteCode(
    membershipService: MembershipService,
    context: Context,
    isLoading: MutableState<Boolean>,
    inviteCode: MutableState<String>,
    appConfig: State<AppConfigResponse?>,
    message: MutableState<String>,
    isSuccess: MutableState<Boolean>
) {
    // Set before the request so the UI shows loading for the whole call; the finally block clears
    // it after success, failure and thrown exceptions alike.
    isLoading.value = true
    try {
        val request = UseInviteCodeRequest(code = inviteCode.value)
        val response = RetrofitClient.apiService.useInviteCode(request)
        if (response.success) {
            // If the config has not loaded yet, the message reports 0 days instead of failing.
            val rewardDays = appConfig.value?.inviteeRewardDays ?: 0
            message.value = "邀请码使用成功！您获得${rewardDays}天会员时长"
            isSuccess.value = true
            // Reloads membership state so the granted time shows up; this runs only after a
            // successful response.
            membershipService.load()
        } else {
            ToastManager.showError(context, response.message ?: "使用失败")
        }
    } catch (e: Exception) {
        ToastManager.showError(context, formatException("网络错误", e))
    } finally {
        isLoading.value = false
    }
}

suspend fun submitComment(
    momentId: String,
    content: String,
    replyTo: MutableState<MomentComment?>,
    vm: MomentDetailViewModel,
    context: Context,
    content_s: MutableState<String>,
    isSubmitting: MutableState<Boolean>
) {
    // With no reply target, both reply fields are passed as null, which makes a top-level comment;
    // the returned Result is unpacked by fold below.
    MomentRepository2.getInstance().addComment(momentId, content, replyTo.value?.id, replyTo.value?.userId)
        .fold(
            onSuccess = { commentId ->
                val userId = AppConstants.userId ?: ""
                val newComment = MomentComment(
                    id = commentId,
                    content = content,
                    userId = userId,
                    user = MomentUser(id = AppConstants.userId, nickname = AppConstants.nickname ?: "我", avatar = AppConstants.avatar),
                    replyToUser = replyTo.value?.user,
                    createdAt = Instant.now().toString()
                )
                // Prepend the new comment to the currently shown moment
                val uiState = vm.mutableState
                val m = uiState.value.moment
                if (m != null) {
                    // Copies into a new list and inserts at index 0, so the new comment appears
                    // first without a refetch: comments [a, b] become [new, a, b], and null
                    // comments become [new]. Assigning a new moment copy lets state observers see
                    // the change.
                    val newComments = (m.comments ?: emptyList()).toMutableList()
                    newComments.add(0, newComment)
                    uiState.value = uiState.value.copy(moment = m.copy(comments = newComments))
                }
                content_s.value = ""
                replyTo.value = null
                isSubmitting.value = false
                ToastManager.showSuccess(context, "评论成功")
            },
            onFailure = { error ->
                isSubmitting.value = false
                ToastManager.showError(context, error.message ?: "评论失败")
            }
        )
}

suspend fun uploadAvatarAndDetect(
    uploadRepository: UploadRepository,
    uri: Bitmap?,
    context: Context,
    avatarId: MutableState<String?>,
    selfDeclared: MutableState<Boolean>,
    detectionResult: MutableState<DetectionResult?>,
    isUploading: MutableState<Boolean>
) {
    try {
        // A null bitmap makes !! throw here; the catch below turns that into the upload-failure
        // toast, and isUploading is cleared in finally either way.
        val result = uploadRepository.uploadAvatar(uri!!)
        result.onSuccess { response ->
            avatarId.value = response.id
            // A newly uploaded avatar is judged by the detection below, not self-declared.
            selfDeclared.value = false
            // Absent detection blocks count as no detection: a null bodyDetection gives hasBody
            // false and bodyCount 0.
            val hasBody = response.bodyDetection?.hasBody ?: false
            val hasFace = response.faceDetection?.hasFace ?: false
            val bodyCount = response.bodyDetection?.bodyCount ?: 0
            val faceCount = response.faceDetection?.faceCount ?: 0
            detectionResult.value = DetectionResult(
                hasBody = hasBody, bodyCount = bodyCount,
                hasFace = hasFace, faceCount = faceCount
            )
            println("✅ 头像上传成功: ${response.filename}")
            println("🏃 人体检测: ${if (hasBody) "检测到人体" else "未检测到人体"}")
            // The face result is logged only when a body was found.
            if (hasBody) println("👤 人脸检测: ${if (hasFace) "检测到人脸" else "未检测到人脸"}")
        }
        // Failures returned inside the Result arrive here, while exceptions thrown by the upload
        // call go to the catch below.
        result.onFailure { error ->
            ToastManager.showError(context, error.message ?: "头像上传失败")
        }
    } catch (e: Exception) {
        ToastManager.showError(context, e.message ?: "头像上传失败")
    } finally {
        isUploading.value = false
    }
}
