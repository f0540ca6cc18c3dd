/*
 * Renders the add-friend form, whose text lives in two caller-owned states, `remark` and
 * `greeting`. Each keystroke writes straight into those states, and the Submit button reads their
 * current values only at click time before passing them to `onSubmit`. Cancel only calls
 * `onCancel`. This composable never clears the fields or dismisses the sheet itself, so resetting
 * and closing are left to the caller.
 */
package ui.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

/**
 * 添加好友申请弹窗内容：输入好友备注名（必填）、个性化招呼语（选填），点确定提交。
 */
@Composable
fun AddFriendSheetContent(
    remark: MutableState<String>,
    greeting: MutableState<String>,
    onCancel: () -> Unit,
    onSubmit: (remark: String, greeting: String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "发送朋友申请",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // Borders are transparent in focused, unfocused and disabled states, so the field shows as
        // a filled card-coloured box. Focus is signalled only by the accent-coloured label and
        // cursor.
        OutlinedTextField(
            value = remark.value,
            onValueChange = { remark.value = it },
            label = { Text("好友备注（必填）") },
            supportingText = { Text("不超过50字，便于管理") },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.cardColor(),
                unfocusedContainerColor = ThemeColors.cardColor(),
                disabledContainerColor = ThemeColors.cardColor(),
                cursorColor = ThemeColors.accentColor,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                focusedLabelColor = ThemeColors.accentColor
            )
        )
        Spacer(Modifier.height(16.dp))
        // Uses the same colour set as the remark field so both inputs look identical. An empty
        // greeting is accepted and forwarded as an empty string.
        OutlinedTextField(
            value = greeting.value,
            onValueChange = { greeting.value = it },
            label = { Text("个性化招呼语（选填）") },
            supportingText = { Text("好友申请意向信息，有助于你的申请通过") },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.cardColor(),
                unfocusedContainerColor = ThemeColors.cardColor(),
                disabledContainerColor = ThemeColors.cardColor(),
                cursorColor = ThemeColors.accentColor,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                focusedLabelColor = ThemeColors.accentColor
            )
        )
        Spacer(Modifier.height(16.dp))
        // Both buttons take weight 1f, so they split the row width equally with a 12dp gap between
        // them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f)) {
                Text("取消")
            }
            // Submit is enabled only when the remark is non-empty. A remark of one space, " ", has
            // length 1 and still enables the button. The greeting has no effect on `enabled`.
            Button(
                onClick = { onSubmit(remark.value, greeting.value) },
                modifier = Modifier.weight(1f),
                enabled = remark.value.isNotEmpty()
            ) {
                Text("确定")
            }
        }
        // Adds 32dp below the buttons, on top of the column's own 16dp padding.
        Spacer(Modifier.height(32.dp))
    }
}
