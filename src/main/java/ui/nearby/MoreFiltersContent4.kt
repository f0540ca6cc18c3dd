@file:JvmName("MoreFiltersContent4")

package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MembershipStatusResponse

/** Writes a `by mutableStateOf` flag for the Java lambdas (StateSetterAction 26/27, StateResetAction 12). */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A member-only chip list (occupation): a member's tap toggles the option; without an active
 * membership the tap changes nothing and asks to join instead.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MoreFiltersContent4(
    options: MutableState<List<String>>,
    selection: MutableState<Set<String>>,
    membershipStatus: State<MembershipStatusResponse?>,
    onMembershipRequired: () -> Unit
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        options.value.forEach { option ->
            val selected = option in selection.value
            FilterChip(selected = selected, label = { Text(option) }, onClick = {
                if (membershipStatus.value?.isActive == true) {
                    selection.value = if (selected) selection.value - option else selection.value + option
                } else {
                    onMembershipRequired()
                }
            })
        }
    }
}
