/*
 * Runs three suspend user actions for a profile screen: binding a phone to a WeChat account,
 * submitting a report and toggling a favorite. Each action takes its UI state as Compose state
 * holders from the caller, writes results back into them, reports outcomes by toast, and clears
 * its loading flag when done. Phone binding is a two-call sequence: the first call sends an SMS
 * code, and the next call uses that code to bind.
 */
package app.auth

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.ErrorMessageParser
import app.core.ToastManager
import app.util.formatException
import app.state.UserProfileUiState
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.SubmitReportRequest
import com.weather.react.data.model.WechatBindPhoneRequest
import com.weather.react.data.model.WechatInfo
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.UserProfileViewModel
import ui.userprofile.setLoadingFlag

/**
 * 用户操作协程逻辑类
 * 封装绑定手机号、举报与收藏的异步操作
 */
class UserActionCoroutine {

    /**
     * 绑定微信手机号
     */
    suspend fun bindWechat(
        authViewModel: AuthViewModel,
        wechatInfo: WechatInfo,
        context: Context,
        onBindClick: () -> Unit,
        isLoading: MutableState<Boolean>,
        isCodeSent: MutableState<Boolean>,
        phone: MutableState<String>,
        code: MutableState<String>,
        countdown: MutableIntState
    ) {
        // Set before the try so that the finally block clears it on every path, including when a
        // request throws.
        isLoading.value = true
        try {
            // isCodeSent selects the step. When it is false, only the SMS code is requested. When
            // it is true, the phone and entered code are submitted together with the WeChat
            // identity fields.
            if (!isCodeSent.value) {
                // 第一步：发送验证码
                authViewModel.requestSmsCode(phone.value)
                // These lines run only if requestSmsCode returns without throwing, so a failed
                // send leaves the flow on the send step. The countdown is only set to 60 here and
                // is not decremented in this code.
                isCodeSent.value = true
                countdown.intValue = 60
            } else {
                // 第二步：确认绑定
                val bindRequest = WechatBindPhoneRequest(
                    openId = wechatInfo.openId,
                    unionId = wechatInfo.unionId,
                    phone = phone.value,
                    code = code.value,
                    nickname = wechatInfo.nickname,
                    avatar = wechatInfo.avatar
                )
                // If binding throws, the success toast and onBindClick are skipped, and the catch
                // shows the formatted error instead.
                authViewModel.bindWechatPhone(bindRequest)
                ToastManager.showSuccess(context, "绑定成功")
                onBindClick() // 通知父组件绑定成功
            }
        } catch (error: Exception) {
            ToastManager.showError(context, formatException("操作失败", error))
        } finally {
            isLoading.value = false
        }
    }

    /**
     * 提交举报
     */
    suspend fun submitReport(
        targetUserId: String,
        selectedReportType: MutableState<ReportType?>,
        reportContent: MutableState<String>,
        reportContact: MutableState<String>,
        reportImages: SnapshotStateList<String>,
        reportSource: String,
        context: Context,
        onCancelReport: () -> Unit,
        isReportLoading: MutableState<Boolean>
    ) {
        try {
            // The enum constant name is lowercased, so a constant named ABC is sent as "abc". A
            // null selection is sent as "other".
            val reportType = selectedReportType.value?.name?.lowercase() ?: "other"
            // Blank contact text and an empty image list are sent as null. Content is trimmed but
            // sent even when empty. The last two arguments are positional.
            val reportRequest = SubmitReportRequest(
                reportedUserId = targetUserId,
                type = reportType,
                content = reportContent.value.trim(),
                contact = reportContact.value.trim().takeIf { it.isNotEmpty() },
                images = reportImages.takeIf { it.isNotEmpty() },
                reportSource,
                null
            )
            val response = RetrofitClient.apiService.submitReport(reportRequest)
            // A false success flag shows the server message or a fallback. In that case
            // onCancelReport is not called.
            if (response.success) {
                Toast.makeText(context, "举报提交成功，我们会尽快处理", Toast.LENGTH_SHORT).show()
                onCancelReport()
            } else {
                Toast.makeText(context, response.message ?: "提交失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, ErrorMessageParser.getErrorMessage("提交失败，请稍后重试", e), Toast.LENGTH_SHORT).show()
        } finally {
            // Only cleared here; this method never sets the flag to true.
            isReportLoading.value = false
        }
    }

    /**
     * 切换收藏状态
     */
    suspend fun toggleFavorite(
        viewModel: UserProfileViewModel,
        userId: String,
        context: Context,
        uiState: State<UserProfileUiState>,
        favoriteLimitHint: MutableState<String>,
        membershipStatus: State<MembershipStatusResponse?>,
        showSubscribeSection: MutableState<Boolean>,
        showFavoriteDialog: MutableState<Boolean>,
        isFavoriteLoading: MutableState<Boolean>
    ) {
        val result = viewModel.toggleFavorite(userId)
        if (result.isSuccess) {
            // The message reads uiState after the call returns, so it reflects whatever
            // isFavorited the view model holds at that point.
            val msg = if (uiState.value.isFavorited) "已添加到收藏" else "已取消收藏"
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            val errorMessage = result.exceptionOrNull()?.message ?: "操作失败"
            // Limit errors are detected by a substring match on the message. A null membership
            // status counts as not active, so the subscribe section is shown.
            if (errorMessage.contains("收藏数量已达上限")) {
                favoriteLimitHint.value = errorMessage
                // 检查会员状态，给出相应提示
                val isMemberActive = membershipStatus.value?.isActive == true
                showSubscribeSection.value = !isMemberActive
                setLoadingFlag(showFavoriteDialog, true)
            } else {
                ToastManager.showError(context, errorMessage)
            }
        }
        // Cleared after either branch has handled the result.
        isFavoriteLoading.value = false
    }

}
