/*
 * Returns row content for a teenager-mode toggle: a white spinner while loading is true, otherwise
 * a label picked by teenagerModeOn.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal fun TeenagerToggleButton(
    loading: MutableState<Boolean>,
    teenagerModeOn: State<Boolean>
): @Composable RowScope.() -> Unit = {
  if (loading.value) {
    CircularProgressIndicator(
      modifier = Modifier.size(24.dp),
      color = Color.White,
    )
  } else {
    // When the mode is on, the label offers to turn it off, and when it is off, the label offers
    // to turn it on.
    val text = if (teenagerModeOn.value) "关闭青少年模式" else "开启青少年模式"
    Text(
      text = text,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold,
    )
  }
}
