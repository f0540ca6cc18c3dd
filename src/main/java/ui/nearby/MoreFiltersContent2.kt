package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Labels of the basic toggles, in the order MoreFiltersScreen passes their states: online, face in
// avatar, body in avatar, self-declared avatar, has photos, new faces, members only.
private val basicToggleLabels = listOf("在线", "露脸", "露身材", "本人头像", "有照片", "新人", "会员")

/** The basic filters: one chip per toggle, a tap flips it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MoreFiltersContent2(toggles: List<MutableState<Boolean>>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        toggles.forEachIndexed { i, state ->
            AppFilterChip(selected = state.value, label = basicToggleLabels[i], onClick = { state.value = !state.value })
        }
    }
}

/** 展示模式: list, two columns or the three-column grid (NearbyContent reads filters.displayMode). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DisplayModeRow(displayMode: MutableState<String>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        listOf("list" to "列表", "double" to "双列", "grid" to "网格").forEach { (mode, label) ->
            AppFilterChip(selected = displayMode.value == mode, label = label, onClick = { displayMode.value = mode })
        }
    }
}
