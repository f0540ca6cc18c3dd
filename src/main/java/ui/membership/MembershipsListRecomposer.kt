package ui.membership

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.data.model.MembershipActivityResponse
import kotlinx.coroutines.CoroutineScope

// Fills the membership rewards grid; the new-user and invite-code items appear only when allowed
class MembershipsListRecomposer(
    private val response: MembershipActivityResponse,
    private val featureIndex: Int,
    private val scope: CoroutineScope,
    private val rewardState: State<Any?>,
    private val context: Context,
    private val service: com.weather.react.services.MembershipService,
    private val claimState: MutableState<Any?>,
    private val inviteState: MutableState<Any?>,
    private val tipState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val rewardIndex: Int,
    private val onClaim: () -> Unit,
    private val inviteIndex: Int,
    private val onInvite: () -> Unit,
    private val inviteCodeIndex: Int,
    private val onInviteCode: () -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Order sets grid positions: optional new-user item, reward, invite, optional invite code.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // When canClaim is false, every later item moves up one position.
        if (response.rewards.newUser.canClaim) {
            gridScope.item(
                content = MembershipItemContent(featureIndex, scope, rewardState, context, service, claimState, inviteState, tipState, statusState)
            )
        }
        // The reward and invite items are always added. Only the trailing 0 or 1 differs in how
        // they are built.
        gridScope.item(
            content = MembershipActivityItem(rewardIndex, response, onClaim, 0)
        )
        gridScope.item(
            content = MembershipActivityItem(inviteIndex, response, onInvite, 1)
        )
        // The invite-code item is the last item and appears only when canUseInviteCode is true.
        if (response.rewards.invite.canUseInviteCode) {
            gridScope.item(
                content = InviteCodeItem(inviteCodeIndex, onInviteCode)
            )
        }
    }
}
