/*
 * Shows the content of a bind button that drives a two-step phone binding: a small spinner in the
 * theme's on-primary color while loading, otherwise a text label chosen by whether a code has
 * already been sent.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 绑定按钮内容
 */
@Composable
fun RowScope.BindButtonContent(
    isLoading: MutableState<Boolean>,
    isCodeSent: MutableState<Boolean>
) {
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
    } else {
        // The flag decides the label: false shows the send-verification-code text, true shows the
        // confirm-binding text.
        Text(if (isCodeSent.value) "确认绑定" else "发送验证码")
    }
}
