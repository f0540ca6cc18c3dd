/*
 * Fills a confirm button's row: while isLoading is true it shows a 20dp spinner with a 2dp stroke,
 * otherwise the text “确定”. Reading isLoading.value recomposes this content whenever the flag
 * flips.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 确认按钮内容：加载中时显示进度指示器，否则显示“确定”。
 */
internal class ConfirmButtonContent2(
    private val isLoading: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text("确定")
        }
    }
}
