/*
 * The new-user card is built in MembershipGiftItem.invoke, which remembers a
 * ClaimNewUserRewardAction and hands it to RewardCard as the click handler. A click launches
 * AsyncActionLambda with action code 1 in the supplied scope. The shared loading, status,
 * error-message and error-flag holders are passed along unchanged, so that coroutine can write the
 * results the screen observes.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.friends.AsyncActionLambda

/**
 * Renders the new-user grid card offering `days` days of membership, and claims the reward when
 * the card is used; the four states are the screen's status holders, reloaded after a claim.
 */
class MembershipGiftItem(
    val days: Int,
    val scope: CoroutineScope,
    val appConfig: State<AppConfigResponse?>,
    val context: Context,
    val membershipService: MembershipService,
    val loading: MutableState<Boolean>,
    val membershipStatus: MutableState<MembershipStatusResponse?>,
    val errorMessage: MutableState<String?>,
    val hasError: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // The remember keys cover only scope, appConfig, context and membershipService, so the
        // cached action keeps the original state holders and is rebuilt only when one of those
        // four keys changes.
        val onGet = remember(scope, appConfig, context, membershipService) {
            ClaimNewUserRewardAction(scope, context, appConfig, membershipService, loading, membershipStatus, errorMessage, hasError)
        }
        // The subtitle interpolates days, so a value of 7 shows 7 in the text; no image URL is
        // supplied, and the card gets a plain Modifier.
        RewardCard(
            icon = "🎁",
            title = "新用户注册",
            subtitle = "注册即送${days}天会员",
            imageUrlPlaceholder = null,
            onClick = onGet,
            modifier = Modifier
        )
    }

}

/** Claims the new-user reward (AsyncActionLambda action 1), which then reloads the status. */
class ClaimNewUserRewardAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val appConfig: State<AppConfigResponse?>,
    private val membershipService: MembershipService,
    private val loading: MutableState<Boolean>,
    private val membershipStatus: MutableState<MembershipStatusResponse?>,
    private val errorMessage: MutableState<String?>,
    private val hasError: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each invocation starts a new coroutine in the given scope, so the claim runs for as long
        // as that scope does and is cancelled with it.
        scope.launch(block = AsyncActionLambda(1, context, appConfig, scope, membershipService, loading, membershipStatus, errorMessage, hasError))
    }
}
