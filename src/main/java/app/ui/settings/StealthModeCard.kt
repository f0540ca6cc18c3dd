/*
 * Defines ColumnScope content for a card that explains stealth mode: a header row pairs a
 * location-off icon with a bold title, and a dimmed description follows. Everything sits in one
 * column with 20dp padding and 12dp gaps. The lambda takes no parameters and reads no state, so it
 * renders the same content every time.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

val StealthModeCard: @Composable ColumnScope.() -> Unit = {
  Column(
    modifier = Modifier.padding(20.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // A null contentDescription leaves the icon unlabeled for accessibility services, so only
      // the adjacent title text is read.
      Icon(
        imageVector = Icons.Filled.LocationOff,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = ThemeColors.iconTint,
      )
      Text(
        text = "隐身模式",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
      )
    }

    // Alpha 0.7 on onSurface mutes the body text relative to the full-strength title above it.
    Text(
      text = "开启后，你将不会出现在附近用户的\"附近的人\"列表中。你仍然可以正常浏览他人资料。",
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
      fontSize = 12.sp,
      lineHeight = 22.sp,
    )
  }
}
