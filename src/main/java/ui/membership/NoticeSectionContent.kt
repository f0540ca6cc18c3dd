/*
 * Lists three notice rows with thin dividers between them. Each row pairs an icon tinted in the
 * theme's primary color with a Chinese message. The messages say that membership takes effect on
 * approval, give the submission interval, and say that granted rewards are kept if the content is
 * later removed. The second row builds the submission interval from periodDays.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors

/**
 * periodDays is inserted as it is with no range check, so 7 gives a text saying one submission
 * every 7 days, and 0 or a negative value shows up literally.
 */
private class NoticeSectionContent(
    private val periodDays: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NoticeItem(
                iconTint = MaterialTheme.colorScheme.primary,
                icon = Icons.Default.CardGiftcard,
                text = "审核通过后会员立即生效"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = ChatThemeColors.dividerColor()
            )
            NoticeItem(
                iconTint = MaterialTheme.colorScheme.primary,
                icon = Icons.Default.Schedule,
                text = "每${periodDays}天可提交一次"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = ChatThemeColors.dividerColor()
            )
            NoticeItem(
                iconTint = MaterialTheme.colorScheme.primary,
                icon = Icons.Default.Info,
                text = "若内容被删除或设为私密，已发放的奖励不会收回"
            )
        }
    }
}
