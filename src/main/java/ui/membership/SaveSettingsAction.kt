/*
 * Sends either the social share submission or the invisibility settings to the server, chosen by
 * activeTab, and reports the outcome with toasts. It reads the caller's Compose state to build the
 * request and clears isLoading when the call ends. On success it resets the social share fields
 * before onBack runs. A null activeTab makes no request and only toggles isLoading.
 */
package ui.membership

import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SocialShareSubmitRequest
import com.weather.react.data.model.UpdateInvisibleRequest
import app.util.formatException

/** Which form SaveSettingsAction sends. */
enum class UserSettingsTab { SOCIAL_SHARE, APPEAR_INVISIBLE }

internal suspend fun SaveSettingsAction(

    activeTab: UserSettingsTab?,

    context: android.content.Context,

    onBack: () -> Unit,

    isLoading: androidx.compose.runtime.MutableState<Boolean>,

    socialPlatform: androidx.compose.runtime.MutableState<String>,

    socialNoteTitle: androidx.compose.runtime.MutableState<String>,

    socialNoteContent: androidx.compose.runtime.MutableState<String>,

    muteNotifications: androidx.compose.runtime.MutableState<Boolean>?,

    causeInvisible: androidx.compose.runtime.MutableState<Boolean>?,

    infiniteInvisible: androidx.compose.runtime.MutableState<Boolean>?

) {

    // This is set before the try, so the finally block clears it on every path, including
    // exceptions.
    isLoading.value = true

    try {

        when (activeTab) {

            UserSettingsTab.SOCIAL_SHARE -> {

                // Only the note content is trimmed; platform and link are sent as entered.
                val body = SocialShareSubmitRequest(

                    platform = socialPlatform.value,

                    shareUrl = socialNoteTitle.value,

                    content = socialNoteContent.value.trim()

                )

                val resp = RetrofitClient.apiService.submitSocialShare(body)

                if (resp.success) {

                    ToastManager.showSuccess(context, "提交成功！我们会尽快审核您的分享")

                    socialNoteContent.value = ""

                    socialNoteTitle.value = ""

                    // This restores the default platform, so the next submission starts from the
                    // same choice as a fresh form.
                    socialPlatform.value = "xiaohongshu"

                    onBack()

                } else {

                    ToastManager.showError(context, resp.message ?: "提交失败")

                }

            }

            UserSettingsTab.APPEAR_INVISIBLE -> {

                // For this tab all three nullable states must be non-null. A null one throws a
                // NullPointerException here, and the catch below reports it with its message or
                // the fallback text.
                val body = UpdateInvisibleRequest(

                    muteNotifications = muteNotifications!!.value,

                    causeInvisible = causeInvisible!!.value,

                    infiniteInvisible = infiniteInvisible!!.value

                )

                val resp = RetrofitClient.apiService.updateInvisibleSettings(body)

                if (resp.success) {

                    ToastManager.showSuccess(context, "设置已保存")

                    // Unlike the social share branch, nothing is reset here because the switches
                    // already hold the values just saved.
                    onBack()

                } else {

                    ToastManager.showError(context, resp.message ?: "保存失败")

                }

            }

            else -> {}

        }

    } catch (e: Exception) {

        // Social share errors get a network-error prefix through formatException. The invisibility
        // tab shows the raw exception message and falls back to the default save-failed text when
        // that message is null.
        if (activeTab == UserSettingsTab.SOCIAL_SHARE) {

            ToastManager.showError(context, formatException("网络错误", e))

        } else {

            ToastManager.showError(context, e.message ?: "保存失败")

        }

    } finally {

        isLoading.value = false

    }

}
