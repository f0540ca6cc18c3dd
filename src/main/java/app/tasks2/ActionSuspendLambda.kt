package app.tasks2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import com.weather.react.viewmodel.MyReportsViewModel
import com.weather.react.viewmodel.OrdersViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend bodies launched by the screens' effects, picked by kind. Kinds 14 to 17 (the list screens'
 * error effects in app.auth.SideEffectRunner): the error shows in the snackbar, then the view model's
 * error is cleared so the same message is not shown again. Kind 0 (PasswordActionFunction's
 * confirm): a password entered twice is accepted only when both entries agree.
 */
class ActionSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
    private val fifth: Any? = null,
    private val sixth: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    constructor(context: Context, onDismiss: () -> Unit, busy: MutableState<Boolean>, password: Any?, confirm: Any?, focus: MutableState<*>, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Int) :
        this(context, onDismiss, busy, password, kind, confirm, focus)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) return confirmPassword()
        (first as SnackbarHostState).showSnackbar(second as String)
        when (kind) {
            14 -> (third as BlockedUsersViewModel).blockedUsersState.apply { value = value.copy(error = null) }
            15 -> (third as MembershipPurchasesViewModel).membershipState.apply { value = value.copy(error = null) }
            16 -> (third as MyReportsViewModel).uiStateFlow.apply { value = value.copy(error = null) }
            else -> (third as OrdersViewModel).mutableState.apply { value = value.copy(error = null) }
        }
    }

    // A blank or mismatched entry is refused with a toast (a mismatch asks for the first field
    // again); a match closes the dialog.
    @Suppress("UNCHECKED_CAST")
    private fun confirmPassword() {
        val context = first as Context
        val busy = third as MutableState<Boolean>
        val password = (fourth as MutableState<*>).value?.toString().orEmpty()
        busy.value = true
        when {
            password.isEmpty() -> ToastManager.showWarningDefault(context, "请输入密码")
            password != (fifth as MutableState<*>).value?.toString() -> {
                ToastManager.showError(context, "两次输入的密码不一致")
                (sixth as MutableState<Any?>).value = true
            }
            else -> (second as () -> Unit)()
        }
        busy.value = false
    }
}
