/*
 * Supplies the content of FilterBar's "更多筛选" text button: the label, a 4dp gap, then a 16dp
 * chevron.
 */
package ui.nearby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Typed as a RowScope extension lambda so it can be passed directly as TextButton's content. The
 * icon carries the same description as the label text beside it.
 */
val FilterBarMoreButtonContent: @Composable RowScope.() -> Unit = {
    Text("更多筛选", fontSize = 14.sp)
    Spacer(modifier = Modifier.width(4.dp))
    Icon(
        imageVector = Icons.Filled.ChevronRight,
        contentDescription = "更多筛选",
        modifier = Modifier.size(16.dp)
    )
}
