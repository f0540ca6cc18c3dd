/*
 * Turns a kind code and the activity response into one RewardCard for a lazy grid cell. The
 * subtitle comes from amount and the badge text (passed as imageUrlPlaceholder) from the matching
 * reward data. A second class draws a fixed invite-code card.
 */
package ui.membership

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.react.data.model.MembershipActivityResponse

/**
 * 程序区域：免费领会员活动项（kind 0 看广告，1 邀请好友，2 社交分享）
 */
class MembershipActivityItem(
    private val amount: Int,
    private val activity: MembershipActivityResponse,
    private val onClick: () -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Any kind other than 0 or 1 falls to the social-share card, so an unknown code still
        // draws that card.
        when (kind) {
            // The ad badge always shows the remaining view count, even at 0, while the share badge
            // from pendingCount is null at 0 and reads 3条审核中 at 3.
            0 -> RewardCard(
                icon = "📺",
                title = "看广告",
                subtitle = "送${amount}分钟/次",
                imageUrlPlaceholder = "${activity.rewards.ad.remainingViews}次剩余",
                onClick = onClick,
                modifier = Modifier
            )
            // The invite card's badge stays empty until an invite code exists.
            1 -> RewardCard(
                icon = "👥",
                title = "邀请好友",
                subtitle = "奖励${amount}天会员",
                imageUrlPlaceholder = if (activity.rewards.invite.inviteCode != null) "已生成" else null,
                onClick = onClick,
                modifier = Modifier
            )
            else -> RewardCard(
                icon = "📣",
                title = "社交分享",
                subtitle = "审核通过送${amount}天会员",
                imageUrlPlaceholder = activity.rewards.socialShare.pendingCount.takeIf { it > 0 }?.let { "${it}条审核中" },
                onClick = onClick,
                modifier = Modifier
            )
        }
    }
}

/** Grid card that opens the use-invite-code page; shown while the user may still use a code. */
class InviteCodeItem(private val days: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // No badge is passed, so only days changes what this card shows.
        RewardCard(
            icon = "🔢",
            title = "填写邀请码",
            subtitle = "填写好友邀请码得${days}天会员",
            imageUrlPlaceholder = null,
            onClick = onClick,
            modifier = Modifier
        )
    }
}
