/*
 * Shows a full-width row with a check icon and a status label, both in the theme's success color,
 * for use inside a column.
 */
package app.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * This is a lambda value with a ColumnScope receiver, so it can only be invoked inside a Column or
 * other ColumnScope content; it takes no parameters and holds no state.
 */
val PermissionGrantedCard: @Composable (ColumnScope.() -> Unit) = {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
              // A null contentDescription makes accessibility services skip the icon, so the label
              // beside it carries the meaning.
              Icon(imageVector = Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(24.dp), tint = ThemeColors.Success)
              // The label uses the same success tint as the icon, so the row reads as one status.
              Text(text = "\u5B9A\u4F4D\u6743\u9650\u5DF2\u5F00\u542F", color = ThemeColors.Success, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
          }
