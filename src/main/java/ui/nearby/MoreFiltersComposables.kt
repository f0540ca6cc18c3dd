package ui.nearby

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Title slot of the more-filters top bar (MoreFiltersScreenContent). */
object MoreFiltersComposables {
    @JvmField
    val title: @Composable () -> Unit = { Text("更多筛选", fontWeight = FontWeight.Bold) }
}
