/*
 * Shows a single-row, pill-shaped comment input whose text is owned by the caller. Edits go out
 * through onTextChange and are accepted only up to maxLength, and the keyboard's Send action calls
 * onSubmit. Focus is requested on the field when it first appears and again each time the caller
 * changes requestKey.
 */
package app.moments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

/**
 * 评论输入框。
 *
 * @param text 输入框文本
 * @param placeholder 占位符文本
 * @param onTextChange 文本变化回调
 * @param onSubmit 提交回调
 * @param requestKey 变化时重新请求输入焦点
 * @param maxLength 输入文本的最大长度
 * @param enabled 输入框是否可用
 */
@Composable
internal fun CommentBar(
    text: String,
    placeholder: String,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit,
    requestKey: Int,
    modifier: Modifier = Modifier,
    maxLength: Int = 140,
    enabled: Boolean = true,
) {
    // Remembered so the same requester survives recomposition; the LaunchedEffect below can only
    // move focus because this instance is attached to the TextField.
    val focusRequester = remember { FocusRequester() }

    // Keyed on requestKey, this runs on first composition and again only when the value changes,
    // for example from 3 to 4, so a caller changes it to bring focus and the keyboard back.
    LaunchedEffect(requestKey) {
        focusRequester.requestFocus()
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.fillMaxWidth(),
    ) {
        // An edit longer than maxLength is dropped whole rather than cut: with the default 140,
        // pasting up to 150 characters leaves the text unchanged. Send does nothing while disabled
        // or when the text is blank, including whitespace only. RoundedCornerShape(50) is a
        // percentage, which gives fully rounded ends.
        TextField(
            value = text,
            onValueChange = { if (it.length <= maxLength) onTextChange(it) },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            enabled = enabled,
            placeholder = { androidx.compose.material3.Text(placeholder) },
            maxLines = 4,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { if (enabled && text.isNotBlank()) onSubmit() }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.containerColor(),
                unfocusedContainerColor = ThemeColors.containerColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            shape = RoundedCornerShape(50),
        )
    }
}
