/*
 * Builds the three-step invite instructions. Two fixed rule rows are separated by thin dividers,
 * followed by a reward row whose wording depends on the reward days read from the app config.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.AppConfigResponse

@Composable
internal fun ColumnScope.InviteRulesCard(appConfig: AppConfigResponse?) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RuleItem("1️⃣", "分享您的邀请码给好友")
        // Each divider is a 0.5dp hairline inset 52dp from the start edge, so it does not span the
        // whole width.
        HorizontalDivider(
            modifier = Modifier.padding(start = 52.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor
        )
        RuleItem("2️⃣", "好友注册后，我的-会员活动-填写邀请码")
        HorizontalDivider(
            modifier = Modifier.padding(start = 52.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor
        )
        // With a null config both counts become 0, compare equal and take the shared wording. For
        // example, 7 and 7 give one combined sentence, while 7 and 3 state each side's days
        // separately.
        val inviterName = appConfig?.inviteRewardDays ?: 0
        val inviteeName = appConfig?.inviteeRewardDays ?: 0
        RuleItem(
            "3️⃣",
            if (inviterName == inviteeName) {
                "双方各获得${inviterName}天会员时长"
            } else {
                "您获得${inviterName}天，好友获得${inviteeName}天会员时长"
            }
        )
    }
}
