/*
 * Builds the body of the friend-request restriction card as a composable lambda over ColumnScope,
 * stacking five toggle rows separated by thin dividers. Each row reads its MutableState while
 * composing and writes it back from onToggle, so flipping a toggle recomposes the lambda with the
 * new value. allowRequests is a plain Boolean captured when the lambda is built, so a change to it
 * only takes effect once the caller creates a new lambda.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

/**
 * Card content holding the friend request restriction toggles.
 * The last two toggles are locked unless [allowRequests] is set; toggling them then calls [onClick].
 */
fun NotificationSettingsContent(
    allowRequests: Boolean,
    onClick: () -> Unit,
    allowStrangers: MutableState<Boolean>,
    realAvatarOnly: MutableState<Boolean>,
    ownAvatarOnly: MutableState<Boolean>,
    photoWallOnly: MutableState<Boolean>,
    membersOnly: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The first three rows write their state unconditionally and are never marked disabled,
        // whatever allowRequests is.
        RestrictionToggleRow(
            "允许他人添加为朋友",
            "关闭后，其他用户将无法向您发送朋友申请",
            value = allowStrangers.value,
            onToggle = { allowStrangers.value = it },
            fullyDisabled = false
        )
        // Each divider is a 0.5dp line in the theme divider color, with one between each adjacent
        // pair of rows.
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.Divider)
        RestrictionToggleRow(
            "仅真人头像",
            "仅允许头像包含人脸、人体的用户向你发送朋友申请",
            value = realAvatarOnly.value,
            onToggle = { realAvatarOnly.value = it },
            fullyDisabled = false
        )
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.Divider)
        RestrictionToggleRow(
            "仅头像本人",
            "仅允许声明头像本人的用户向你发送朋友申请",
            value = ownAvatarOnly.value,
            onToggle = { ownAvatarOnly.value = it },
            fullyDisabled = false
        )
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.Divider)
        // When allowRequests is false, the incoming value is discarded, photoWallOnly keeps its
        // prior value, and onClick runs instead.
        RestrictionToggleRow(
            "仅有照片墙",
            "仅允许有照片墙（至少一张照片）的用户向你发送朋友申请",
            value = photoWallOnly.value,
            onToggle = {
                if (allowRequests) photoWallOnly.value = it else onClick()
            },
            fullyDisabled = !allowRequests
        )
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.Divider)
        // This row uses the same gating as the row above, applied to membersOnly.
        RestrictionToggleRow(
            "仅会员",
            "仅允许会员用户向你发送朋友申请",
            value = membersOnly.value,
            onToggle = {
                if (allowRequests) membersOnly.value = it else onClick()
            },
            fullyDisabled = !allowRequests
        )
    }
}
