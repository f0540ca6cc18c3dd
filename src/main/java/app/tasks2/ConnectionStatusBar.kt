/*
 * Maps the connection state to a small text pill. Only failures are tappable.
 */
package app.tasks2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.socket.ConnectionState
import app.socket.Connecting
import app.socket.Failed
import app.socket.Reconnecting

// Socket status pill: nothing while connected or idle; a tap on a failure retries.
@Composable
fun ConnectionStatusBar(state: ConnectionState, onRetry: () -> Unit) {
    // The else branch returns before drawing, so Connected, Disconnected and any other state draw
    // nothing. Example: Reconnecting(3, 5) reads "连接断开，5秒后重连(3)".
    val text = when (state) {
        is Connecting -> "连接中..."
        is Reconnecting -> "连接断开，${state.seconds}秒后重连(${state.attempt})"
        is Failed -> "${state.error}，点击重试"
        else -> return
    }
    // Failed gets a red background and a working tap; other states get translucent dark grey and
    // ignore taps.
    Text(
        text,
        fontSize = 12.sp,
        color = Color.White,
        modifier = Modifier
            .background(if (state is Failed) Color(0xFFF44336) else Color(0xCC333333), RoundedCornerShape(16.dp))
            .clickable(enabled = state is Failed, onClick = onRetry)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
