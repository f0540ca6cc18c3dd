package ui.membership

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.react.data.model.MembershipActivityResponse

/**
 * 程序区域：免费领会员活动项（kind 为 0 时看广告，否则邀请好友）
 */
private val MembershipActivityItem: @Composable LazyGridItemScope.(
    kind: Int,
    amount: Int,
    activity: MembershipActivityResponse,
    onClick: () -> Unit,
) -> Unit = { kind: Int, amount: Int, activity: MembershipActivityResponse, onClick: () -> Unit ->
    when (kind) {
        // Any kind other than 0 falls through to the invite card. That card's subtitle stays null
        // until an invite code exists.
        0 -> {
            // Keyed on onClick, so the same lambda survives recompositions until onClick changes.
            val onAdClick: () -> Unit = remember(onClick) { { onClick() } }
            RewardCard(
                icon = "📺",
                title = "看广告",
                reward = "送${amount}分钟/次",
                subtitle = "${activity.rewards.ad.remainingViews}次剩余",
                onClick = onAdClick
            )
        }
        else -> RewardCard(
            icon = "👥",
            title = "邀请好友",
            reward = "奖励${amount}天会员",
            subtitle = if (activity.rewards.invite.inviteCode != null) "已生成" else null,
            onClick = onClick
        )
    }
}
