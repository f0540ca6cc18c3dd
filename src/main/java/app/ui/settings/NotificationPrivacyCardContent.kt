/*
 * Lays out five private-message restriction toggles in a column, with half-dp dividers between
 * them, and each row shows the current value of its own MutableState. The first three rows send
 * changes through TextFieldUpdater instances numbered 1 to 3 and bound to their state. The
 * photo-wall and members-only rows use ToggleSwitchHandler instead, which also receives enabled,
 * onChange and index 0 or 1. Those two rows pass !enabled as their final argument, where the other
 * three pass false.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import report.ui.TextFieldUpdater

@Composable
fun NotificationPrivacyCardContent(enabled: Boolean, onChange: () -> Unit, allowMessages: MutableState<Boolean>, humanAvatarOnly: MutableState<Boolean>, ownAvatarOnly: MutableState<Boolean>, hasPhotos: MutableState<Boolean>, membersOnly: MutableState<Boolean>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Remembered without keys, so the updater stays bound to the state object passed on first
        // composition.
        val onCheckedChange = remember { TextFieldUpdater(1, allowMessages as MutableState<Any?>) }
        RestrictionToggleRow(title = "允许接收私聊", desc = "关闭后，其他用户将无法向您发起私聊", value = allowMessages.value, onCheckedChange, false)
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.dividerColor())
        val onCheckedChange2 = remember { TextFieldUpdater(2, humanAvatarOnly as MutableState<Any?>) }
        RestrictionToggleRow(title = "仅真人头像", desc = "仅允许头像包含人脸、人体的用户向你发起私聊", value = humanAvatarOnly.value, onCheckedChange2, false)
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.dividerColor())
        val onCheckedChange3 = remember { TextFieldUpdater(3, ownAvatarOnly as MutableState<Any?>) }
        RestrictionToggleRow(title = "仅头像本人", desc = "仅允许声明头像本人的用户向你发起私聊", value = ownAvatarOnly.value, onCheckedChange3, false)
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.dividerColor())
        // Keyed on enabled and onChange, so a new handler is built whenever either one changes.
        val onCheckedChange4 = remember(enabled, onChange) { ToggleSwitchHandler(enabled, onChange, hasPhotos, 0) }
        // Calls the handler with the new checked value.
        RestrictionToggleRow(title = "仅有照片墙", desc = "仅允许有照片墙（至少一张照片）的用户向你发起私聊", value = hasPhotos.value, { onCheckedChange4(it) }, !enabled)
        HorizontalDivider(thickness = 0.5.dp, color = ThemeColors.dividerColor())
        val onCheckedChange5 = remember(enabled, onChange) { ToggleSwitchHandler(enabled, onChange, membersOnly, 1) }
        RestrictionToggleRow(title = "仅会员", desc = "仅允许会员用户向你发起私聊", value = membersOnly.value, { onCheckedChange5(it) }, !enabled)
    }   
}
