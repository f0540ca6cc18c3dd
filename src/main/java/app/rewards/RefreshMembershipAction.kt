/*
 * The screen's states arrive untyped and are cast on use. Loading is raised, the service loads,
 * then status, error and the error flag are copied from it before loading drops.
 */
package app.rewards

import androidx.compose.runtime.MutableState
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope

/** Reloads the membership status into a screen's loading, status, error and error-flag states. */
class RefreshMembershipAction(
    val service: MembershipService,
    val isLoading: MutableState<*>,
    val membershipStatus: MutableState<*>,
    val errorMsg: MutableState<*>,
    val hasError: MutableState<*>,
    val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (isLoading as MutableState<Boolean>).value = true
        // Suspends until the service has loaded, so the reads below see its new values.
        service.load()
        // hasError follows a null status, not whether error holds a message.
        val status = service.stateView.value
        (membershipStatus as MutableState<Any?>).value = status
        (errorMsg as MutableState<String?>).value = service.error.value
        (hasError as MutableState<Boolean>).value = status == null
        isLoading.value = false
    }
}
