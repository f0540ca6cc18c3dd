/*
 * Logs in when kind is 0 and registers for any other kind, then publishes loading, success or
 * error states to the view model's auth state flow.
 */
package app.state

import com.weather.react.viewmodel.AuthViewModel

class AuthRequestLambda(
    private val kind: Int,
    private val viewModel: AuthViewModel,
    private val account: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        // Loading is published before the suspending repository call, so observers see it while
        // the call runs.
        viewModel.authStateFlow.value = AuthLoading
        val result = if (kind == 0) {
            viewModel.authRepository.login(account, password)
        } else {
            viewModel.authRepository.register(account, password)
        }
        when {
            result.isSuccess -> {
                val auth = result.getOrNull()!!
                // bindingState is set to true before the success state is emitted.
                viewModel.bindingState.value = true
                viewModel.authStateFlow.value = SuccessResult(auth.user)
            }
            else -> {
                // Uses a fixed fallback message, picked by kind, when the failure has no message.
                val message = result.exceptionOrNull()?.message
                    ?: if (kind == 0) "登录失败" else "注册失败"
                viewModel.authStateFlow.value = ErrorState(message)
            }
        }
    }
}
