/*
 * Suspend helpers called from Compose screens: each one calls a repository, the API client or a
 * view model, then writes the outcome into the MutableState holders it was given and shows toasts.
 * ActionCoroutine wraps two of these helpers, the photo upload and the account cancellation, as a
 * launch block. Most helpers clear their loading or progress flag whatever the outcome, so the UI
 * does not stay stuck in a busy state. loadMembershipData runs its two requests one after the
 * other, and a failed first request does not stop the second.
 */
package app.auth

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.core.AuthError
import app.core.AuthResult
import app.core.AuthSuccess
import app.core.BindIdle
import app.core.ToastManager
import app.core.WxAuthHelper
import app.qrcode.AvatarLoader
import app.repository.ContextWorker
import app.repository.ProfileRepository
import app.repository.UploadRepository
import app.ui.actions.decodeImageFromUri
import app.ui.actions.setLoading
import app.ui.actions.uploadChatPhoto
import app.util.formatException
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.WechatInfo
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import ui.membership.MembershipConfig
import ui.membership.MembershipStatus
import ui.membership.getTierForProductId

/**
 * The launch block of two jobs, told apart by the constructor: a picked photo's upload
 * ([pickAndUploadImage]) and the account deletion ([cancelAccount]). The trailing continuation is
 * unused.
 */
@Suppress("UNCHECKED_CAST")
class ActionCoroutine private constructor(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked because of type erasure, so the caller must pass a callback that
     * takes a list of strings, a Boolean holder and a nullable Uri holder; the continuation
     * argument is ignored.
     */
    constructor(uri: Uri, onSelect: Function1<*, *>, context: Context, uploadRepository: UploadRepository, loading: androidx.compose.runtime.MutableState<*>, pickedUri: androidx.compose.runtime.MutableState<*>, continuation: Continuation<*>?) :
        this({ pickAndUploadImage(context, uri, onSelect as (List<String>) -> Unit, uploadRepository, loading as androidx.compose.runtime.MutableState<Boolean>, pickedUri as androidx.compose.runtime.MutableState<Uri?>) })

    /**
     * Like the upload constructor, this relies on unchecked casts, so each holder must carry the
     * value type that cancelAccount writes into it.
     */
    constructor(contextWorker: ContextWorker, userViewModel: UserViewModel, cancelSuccess: androidx.compose.runtime.MutableState<*>, message: androidx.compose.runtime.MutableState<*>, isCompleted: androidx.compose.runtime.MutableState<*>, cancelling: androidx.compose.runtime.MutableState<*>, continuation: Continuation<*>?) :
        this({ cancelAccount(contextWorker, userViewModel, cancelSuccess as androidx.compose.runtime.MutableState<Boolean?>, message as androidx.compose.runtime.MutableState<String>, isCompleted as androidx.compose.runtime.MutableState<Boolean>, cancelling as androidx.compose.runtime.MutableState<Boolean>) })

    /**
     * The scope is ignored and the block runs in the caller's coroutine, so cancelling that
     * coroutine also cancels the upload or the cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) = block()
}

/**
 * Reads the current result once and handles three cases; any other value, null included, does
 * nothing and does not reset the helper. A success that is not a login skips the network call, and
 * each handled case ends with WxAuthHelper.resetState.
 */
suspend fun handleWechatAuthResult(authViewModel: AuthViewModel, context: Context, wechatAuthResult: State<AuthResult?>, isLoggingIn: androidx.compose.runtime.MutableState<Boolean>, wechatInfo: androidx.compose.runtime.MutableState<WechatInfo?>, needBindPhone: androidx.compose.runtime.MutableState<Boolean>, ) {
                val result = wechatAuthResult.value
                if (result is AuthSuccess) {
                    println("🟢 微信授权成功: code=${result.code}, isLogin=${result.isLogin}")
                    if (result.isLogin) {
                        // The flag is true only while the login request runs, and it is cleared on
                        // both the success path and the exception path.
                        isLoggingIn.value = true
                        try {
                            val loginResult = authViewModel.authRepository.wechatLogin(result.code)
                            isLoggingIn.value = false
                            if (loginResult.needBindPhone) {
                                println("🟢 需要绑定手机号")
                                // The info is stored before the flag flips, so anything observing
                                // needBindPhone already finds wechatInfo filled in.
                                wechatInfo.value = loginResult.wechatInfo
                                needBindPhone.value = true
                            } else {
                                ToastManager.showSuccess(context, "登录成功")
                            }
                        } catch (e: Exception) {
                            isLoggingIn.value = false
                            val errorMsg = formatException("微信登录失败", e)
                            ToastManager.showError(context, errorMsg)
                        }
                    }
                    // Runs after a login attempt, whether it succeeded or threw, and also when
                    // isLogin is false.
                    WxAuthHelper.resetState()
                } else if (result is AuthError) {
                    isLoggingIn.value = false
                    ToastManager.showError(context, result.message)
                    WxAuthHelper.resetState()
                } else if (result == BindIdle) {
                    isLoggingIn.value = false
                    ToastManager.showInfo(context, "已取消微信登录")
                    WxAuthHelper.resetState()
                }
            }

/**
 * Decodes the picked image, uploads it, and passes the URL to onSelect as a one-element list; a
 * null or blank URL shows an error toast instead of calling onSelect.
 */
suspend fun pickAndUploadImage( context: Context, uri: Uri, onSelect: (List<String>) -> Unit, uploadRepository: UploadRepository, uploadImageLoading: androidx.compose.runtime.MutableState<Boolean>, cameraPickedUri: androidx.compose.runtime.MutableState<Uri?>,) {
    try {
        val bitmap = decodeImageFromUri(context, uri)
        val imageUrl = uploadChatPhoto(uploadRepository, context, "ChatInputBar", bitmap)
        if (imageUrl != null && imageUrl.isNotBlank()) {
            onSelect(listOf(imageUrl))
        } else {
            ToastManager.showError(context, "拍照上传失败，请重试")
        }
    } catch (e: Exception) {
        ToastManager.showError(context, e.message ?: "拍照读取失败，请重试")
    } finally {
        // Runs for every outcome, so the loading flag drops and the picked Uri is cleared even
        // when decoding or uploading throws.
        setLoading(uploadImageLoading, false)
        cameraPickedUri.value = null
    }
}

suspend fun loadMembershipData( context: Context, membershipConfig: androidx.compose.runtime.MutableState<MembershipConfig?>, selectedTier: androidx.compose.runtime.MutableState<MembershipTier?>, configLoading: androidx.compose.runtime.MutableState<Boolean>, membershipStatus: androidx.compose.runtime.MutableState<MembershipStatus?>, statusLoading: androidx.compose.runtime.MutableState<Boolean>,) {
    // Load config
    try {
        val configResponse = RetrofitClient.apiService.getMembershipConfig()
        // An unsuccessful response leaves the config and the selected tier unchanged and shows no
        // toast.
        if (configResponse.success) {
            val d = configResponse.data
            // Null data gives empty lists, so the config is still set, and selectedTier becomes
            // null because there is no tier to find.
            val tiers = d?.tiers ?: emptyList()
            val common = d?.commonFeatures ?: emptyList()
            val sponsorOnly = d?.sponsorExclusiveFeatures ?: emptyList()
            membershipConfig.value = MembershipConfig(tiers = tiers, commonFeatures = common, sponsorExclusiveFeatures = sponsorOnly)
            // Picks the first tier whose type is "monthly", or null when there is none.
            selectedTier.value = tiers.find { it.type == "monthly" }
        }
    } catch (e: Exception) {
        ToastManager.showError(context, "加载会员配置失败")
    } finally {
        configLoading.value = false
    }

    // Load current membership status
    try {
        val statusResp = RetrofitClient.apiService.getMembershipStatus()
        // Only an active membership is written; an inactive one, a failed response or an exception
        // leaves the previous status in place, and errors are not reported.
        if (statusResp.success && statusResp.data?.isActive == true) {
            membershipStatus.value = MembershipStatus(
                productId = statusResp.data.productId,
                expiryDate = statusResp.data.expiryDate,
                isActive = true,
                isAutoRenew = statusResp.data.isAutoRenew,
                expiryDateFormatted = statusResp.data.expiryDateFormatted,
                productType = getTierForProductId(statusResp.data.productId),
            )
        }
    } catch (_: Exception) {
    } finally {
        statusLoading.value = false
    }
}

/**
 * Marks the state as submitting, then handles the Result from addComment; only success changes the
 * count, resets the reply target and reloads the list.
 */
suspend fun postComment(context: Context, commentsViewModel: CommentsViewModel, content: String, replyToId: String?, previewUrl: String?, setReplyTo: () -> Unit) {
    commentsViewModel._uiState.value = commentsViewModel._uiState.value.copy(isSubmitting = true)

    commentsViewModel.repository.addComment(commentsViewModel.momentId, content, replyToId, previewUrl)
        .onSuccess {
            // Bumps the total locally, for example from 12 to 13, before loadComments fetches the
            // updated list.
            commentsViewModel._uiState.value = commentsViewModel._uiState.value.copy(
                total = commentsViewModel._uiState.value.total + 1,
                isSubmitting = false,
            )
            ToastManager.showSuccess(context, "评论成功")
            setReplyTo()
            commentsViewModel.loadComments()
        }
        .onFailure { error ->
            commentsViewModel._uiState.value = commentsViewModel._uiState.value.copy(isSubmitting = false)
            ToastManager.showError(context, error.message ?: "评论失败")
        }
}

suspend fun loadProfileAvatar( context: Context, profileRepository: ProfileRepository, profileData: androidx.compose.runtime.MutableState<CurrentProfileResponse?>, avatarColors: List<Color>, selectedColorIndex: androidx.compose.runtime.MutableIntState, avatarBitmap: androidx.compose.runtime.MutableState<Bitmap?>,) {
    try {
        // Runs the fetch on the IO dispatcher, and the code after it resumes on the caller's
        // dispatcher.
        val response = kotlinx.coroutines.withContext(Dispatchers.IO) {
            profileRepository.fetchCurrentProfile()
        }
        if (response.isSuccess) {
            profileData.value = response.getOrNull() as CurrentProfileResponse?
            profileData.value?.userId?.let { gid ->
                val url = "https://app.example/profile/$gid"
                // selectedColorIndex must be a valid index into avatarColors; a bad index throws,
                // and the catch below only prints it. A null userId leaves the old bitmap in
                // place.
                val avatar = AvatarLoader.generateQrCode(context, url, avatarColors[selectedColorIndex.intValue])
                avatarBitmap.value = avatar
            }
        }
    } catch (e: Exception) {
        // Any failure is only printed; the profile and the avatar keep their previous values.
        e.printStackTrace()
    }
}

/**
 * Both outcomes of prepare() set a message and mark the flow as completed; cancelSuccess tells the
 * screen which one happened, and only success resets the user state.
 */
suspend fun cancelAccount( contextWorker: ContextWorker, userViewModel: UserViewModel, cancelSuccess: androidx.compose.runtime.MutableState<Boolean?>, message: androidx.compose.runtime.MutableState<String>, isCompleted: androidx.compose.runtime.MutableState<Boolean>, cancelling: androidx.compose.runtime.MutableState<Boolean>,) {
    contextWorker.prepare().onSuccess {
        cancelSuccess.value = true
        message.value = "账号已成功注销"
        userViewModel.resetState()
        isCompleted.value = true
    }.onFailure { e ->
        cancelSuccess.value = false
        message.value = e.message ?: "注销失败，请稍后重试"
        isCompleted.value = true
    }
        // Reached after either branch, so the cancelling indicator is cleared both on success and
        // on failure.
        cancelling.value = false
}

/**
 * Acts only on a successful rebind, and only the first time it sees one; later calls with the same
 * state do nothing.
 */
suspend fun finishPhoneRebind( context: Context, contextWorker: ContextWorker, userViewModel: UserViewModel, changePhoneState: State<app.state.ChangePhoneUiState>, rebindHandled: androidx.compose.runtime.MutableState<Boolean>, onRebindSuccess: () -> Unit,) {
    val isSuccess = changePhoneState.value.isSuccess
    // Only handle a successful rebind once
    if (isSuccess && !rebindHandled.value) {
        // Set before the delay and the refresh, so a second call made while this one is suspended
        // sees it as true and returns.
        rebindHandled.value = true
        ToastManager.showSuccess(context, "换绑成功！请使用新手机号重新登录")
        
        // Waits 500 ms after the toast before refreshing.
        kotlinx.coroutines.delay(500)
        // Both outcomes reset the user state and call onRebindSuccess, so the refresh result does
        // not change what follows.
        contextWorker.refresh().onSuccess {
            userViewModel.resetState()
            onRebindSuccess()
        }.onFailure {
            // 即使失败，也直接返回
            userViewModel.resetState()
            onRebindSuccess()
        }
        
    }
}
