/*
 * Turns one action code into a no-argument callback for the change-phone screen. Codes 1 and 2 and
 * the default case first check the length of one field in changePhoneState, then either launch a
 * ChangePhoneCoroutine in viewModelScope or write an error into that state. Code 0 launches
 * without any check.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import app.state.ChangePhoneCoroutine
import com.weather.react.viewmodel.ChangePhoneViewModel
import kotlinx.coroutines.launch

/**
 * ChangePhoneViewModel 的回调：0 发送原手机验证码，1 校验原手机，2 发送新手机验证码，其余为更换手机号。
 */
class ChangePhoneActions(private val viewModel: ChangePhoneViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            // The coroutine's number is not the action code: action 0 runs it with 1, action 1
            // with 3, action 2 with 2, and any other action with 0.
            0 -> viewModel.viewModelScope.launch { ChangePhoneCoroutine(1, viewModel).run() }
            1 -> {
                val state = viewModel.changePhoneState
                // Only the length is checked, so six characters of any kind pass.
                if (state.value.currentCode.length == 6) viewModel.viewModelScope.launch { ChangePhoneCoroutine(3, viewModel).run() }
                else state.value = state.value.copy(error = "请输入6位验证码")
            }
            2 -> {
                val state = viewModel.changePhoneState
                if (state.value.newPhone.length == 11) viewModel.viewModelScope.launch { ChangePhoneCoroutine(2, viewModel).run() }
                else state.value = state.value.copy(error = "请输入正确的手机号")
            }
            else -> {
                val state = viewModel.changePhoneState
                if (state.value.newCode.length == 6) viewModel.viewModelScope.launch { ChangePhoneCoroutine(0, viewModel).run() }
                else state.value = state.value.copy(error = "请输入6位验证码")
            }
        }
    }
}
