/*
 * Renders one selectable row in a report-type list. The config's value text fills the row, and
 * when the row is selected both the text and a trailing check icon use the primary theme color.
 * The caller owns the selection state and passes it in, and the whole row is the click target.
 */
@file:JvmName("ReportComponentsKt")

package report.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import com.weather.react.data.model.ReportTypeConfig

/**
 * 举报类型选项项
 *
 * 纯文本，选中时改变文字颜色并显示勾选图标
 */
@Composable
fun ReportTypeItem(
    type: ReportTypeConfig,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Clickable comes before padding, so the 12dp vertical padding is inside the touch area and
    // the full row height responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width left over by the icon, which keeps the check mark at
        // the row's right end.
        Text(
            text = type.value,
            modifier = Modifier.weight(1f),
            color = if (selected) {
                ChatThemeColors.PrimaryColor
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            fontSize = 15.sp
        )
        // When the row is unselected no icon is emitted at all, so the weighted text spans the
        // full row width.
        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "已选择",
                modifier = Modifier.size(20.dp),
                tint = ChatThemeColors.PrimaryColor
            )
        }
    }
}
