/*
 * Shows the value picked so far, or placeholder text when it is null, followed by a dropdown
 * arrow, inside a caller's Row.
 */
package app.onboarding.steps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 选择按钮内容：显示当前值（未选择时显示提示）和下拉箭头
 * @param selectedValue 当前选中的值
 */
@Composable
fun RowScope.InfoPickerValueRow(selectedValue: String?) {
    // The weight of 1f makes the text fill the row's free width, which pushes the arrow to the
    // end; the muted colour marks the placeholder.
    Text(
        selectedValue ?: "请选择",
        modifier = Modifier.weight(1f),
        color = if (selectedValue != null) MaterialTheme.colorScheme.onSurface
        else MaterialTheme.colorScheme.onSurfaceVariant
    )
    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
}
