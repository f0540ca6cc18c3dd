/*
 * Draws the inner content of a row-scoped button, switching on a shared loading flag between a
 * small spinner with a processing label and the WeChat icon with a login label; whoever owns the
 * MutableState decides which one shows.
 */
package app.tasks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.react.R

@Composable
private fun RowScope.BindButtonContent(isLoading: MutableState<Boolean>) {
    // Reading the value here subscribes this composable, so setting the flag elsewhere recomposes
    // it into the other branch.
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )
        // Both branches use the same 20 dp leading item and 8 dp gap, so the label keeps its
        // position when the state flips.
        Spacer(modifier = Modifier.width(8.dp))
        Text("处理中...")
    } else {
        Image(
            painter = painterResource(id = R.drawable.ic_wechat),
            contentDescription = "微信",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("使用微信登录", fontWeight = FontWeight.SemiBold)
    }
}
