/*
 * Adds the membership activity cards to a lazy grid in a fixed order, using flags in the activity
 * response to decide which optional cards appear. The gift card receives the scope, service and
 * mutable states it needs to claim and update status. The three activity cards share one response
 * and differ in index, callback and a trailing number 0, 1 or 2. The item count follows those
 * flags each time this grid content runs.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.data.model.MembershipStatusResponse
import kotlinx.coroutines.CoroutineScope

// Fills the membership rewards grid; the new-user and invite-code items appear only when allowed
class MembershipsListRecomposer(
    private val response: MembershipActivityResponse,
    private val featureIndex: Int,
    private val scope: CoroutineScope,
    private val rewardState: State<AppConfigResponse?>,
    private val context: Context,
    private val service: com.weather.react.services.MembershipService,
    private val claimState: MutableState<Boolean>,
    private val inviteState: MutableState<MembershipStatusResponse?>,
    private val tipState: MutableState<String?>,
    private val statusState: MutableState<Boolean>,
    private val rewardIndex: Int,
    private val onClaim: () -> Unit,
    private val inviteIndex: Int,
    private val onInvite: () -> Unit,
    private val inviteCodeIndex: Int,
    private val onInviteCode: () -> Unit,
    private val shareIndex: Int,
    private val onShare: () -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Order sets grid positions: optional new-user item, reward, invite, optional invite code,
     * social share.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // When newUser.canClaim is false there is no gift item, and the reward card becomes the
        // first grid item.
        if (response.rewards.newUser.canClaim) {
            gridScope.item {
                // Each item builds a fresh composable object and invokes it with that item's
                // LazyGridItemScope.
                MembershipGiftItem(featureIndex, scope, rewardState, context, service, claimState, inviteState, tipState, statusState)(this)
            }
        }
        // The trailing number differs per card (0 reward, 1 invite, 2 share), while the response
        // is the same for all three.
        gridScope.item { MembershipActivityItem(rewardIndex, response, onClaim, 0)(this) }
        gridScope.item { MembershipActivityItem(inviteIndex, response, onInvite, 1)(this) }
        // The invite-code item appears only when canUseInviteCode is true.
        if (response.rewards.invite.canUseInviteCode) {
            gridScope.item { InviteCodeItem(inviteCodeIndex, onInviteCode)(this) }
        }
        // Share is always last: with both flags true the grid holds five items, and with both
        // false it holds three.
        gridScope.item { MembershipActivityItem(shareIndex, response, onShare, 2)(this) }
    }
}
