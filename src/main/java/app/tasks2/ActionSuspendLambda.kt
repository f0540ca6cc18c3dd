package app.tasks2

import androidx.compose.material3.SnackbarHostState
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import com.weather.react.viewmodel.MyReportsViewModel
import com.weather.react.viewmodel.OrdersViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend bodies launched by the screens' effects, picked by kind. Kinds 14 to 17 (the list screens'
 * error effects in app.auth.SideEffectRunner): the error shows in the snackbar, then the view model's
 * error is cleared so the same message is not shown again.
 */
class ActionSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (first as SnackbarHostState).showSnackbar(second as String)
        when (kind) {
            14 -> (third as BlockedUsersViewModel).blockedUsersState.apply { value = value.copy(error = null) }
            15 -> (third as MembershipPurchasesViewModel).membershipState.apply { value = value.copy(error = null) }
            16 -> (third as MyReportsViewModel).uiStateFlow.apply { value = value.copy(error = null) }
            else -> (third as OrdersViewModel).mutableState.apply { value = value.copy(error = null) }
        }
    }
}
