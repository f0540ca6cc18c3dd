package ui.membership

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one grid reward card offering `days` days of membership, and redeems the invite code
 * when the card's button is used.
 */
class MembershipGiftItem(
    val days: Int,
    val scope: CoroutineScope,
    val inviteCode: State<String?>,
    val context: Context,
    val membershipService: MembershipService,
    val loading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val actionMessage: MutableState<Boolean>,
    val actionSuccess: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // The action is rebuilt only when one of these four keys changes. The state holders
        // captured on first creation are kept until then.
        val onGet = remember(scope, inviteCode, context, membershipService) {
            RedeemInviteAction(scope, context, inviteCode, membershipService, loading, errorMessage, actionMessage, actionSuccess)
        }
        RewardCard(
            icon = "🎁",
            title = "新用户注册",
            description = "注册即送${days}天会员",
            buttonText = null,
            onGet = onGet,
            null
        )
    }

}
