/*
 * Fills the row of a WeChat sign-in button, choosing its contents from a shared loading flag that
 * the caller owns and toggles.
 */
package app.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.weather.react.R

/**
 * Passed as a RowScope content lambda, so the button that hosts it supplies the row layout.
 */
class WechatSignInButtonContent(
    private val loadingState: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(_this: RowScope) {
        // Both branches put a 20 dp graphic and an 8 dp gap before the text, so the label starts
        // at the same offset whether the spinner or the WeChat icon is shown.
        if (loadingState.value) {
            // 加载状态：显示转圈动画
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
            Text("处理中...")
        } else {
            // 正常状态：显示微信图标和文字
            Image(
                painter = painterResource(id = R.drawable.icon_wechat),
                contentDescription = "微信",
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "使用微信登录",
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
