/*
 * Acts on the latest WeChat authorisation result: a successful non-login result sends a bind
 * request whose response updates the user and calls onSuccess, while errors and idle results show
 * or clear things up. Loading is reported two ways, through the isLoading state and the
 * isLoadingChange callback, and every path that sets them true sets them back to false. Except for
 * an early return, each branch ends by resetting the shared auth state in WxAuthHelper.
 */
package app.tasks2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.AuthError
import app.core.AuthResult
import app.core.AuthSuccess
import app.core.BindIdle
import app.core.ToastManager
import app.core.WxAuthHelper
import app.repository.AuthRepository
import com.weather.react.data.model.WechatBindRequest
import com.weather.react.viewmodel.UserViewModel
import kotlin.coroutines.cancellation.CancellationException

// 检查授权结果并执行绑定
internal suspend fun WechatBindContinuation(
    wxAuthResult: State<AuthResult?>,
    isLoadingChange: (Boolean) -> Unit,
    authRepository: AuthRepository,
    context: Context,
    isLoading: MutableState<Boolean>,
    userViewModel: UserViewModel,
    onSuccess: () -> Unit
) {
    // A null result means nothing has arrived yet, so nothing changes.
    val result = wxAuthResult.value ?: return
    when (result) {
        is AuthSuccess -> {
            // A login result returns early, leaving the loading flags and the shared auth state
            // untouched.
            if (result.isLogin) return
            isLoading.value = true
            isLoadingChange(true)
            try {
                val bindResult = authRepository.bindWechat(WechatBindRequest(result.code))
                bindResult.onSuccess { response ->
                    userViewModel.updateUser(response.user)
                    onSuccess()
                }.onFailure { error ->
                    ToastManager.showError(context, error.message ?: "绑定失败")
                }
            } catch (e: CancellationException) {
                // The code is single-use, so it is dropped unless a newer result replaced it.
                WxAuthHelper.authStateFlow.compareAndSet(result, null)
                // Rethrowing keeps cancellation propagating, and the finally block still clears
                // both loading signals.
                throw e
            } catch (e: Exception) {
                ToastManager.showError(context, e.message ?: "绑定失败")
            } finally {
                isLoading.value = false
                isLoadingChange(false)
            }
            // This is reached only after an attempt that was not cancelled, whether the bind
            // succeeded or failed, because cancellation rethrows first.
            WxAuthHelper.resetState()
        }
        is AuthError -> {
            ToastManager.showError(context, result.message)
            WxAuthHelper.resetState()
            isLoading.value = false
            isLoadingChange(false)
        }
        is BindIdle -> {
            WxAuthHelper.resetState()
            isLoading.value = false
            isLoadingChange(false)
        }
    }
}
