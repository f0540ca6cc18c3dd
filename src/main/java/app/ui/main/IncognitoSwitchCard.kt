/*
 * Draws a full-width row with a semi-bold label on the left and a Switch on the right for the
 * incognito visit setting. The switch position comes from the checked State, which is read on each
 * composition. Toggles go to a remembered ToggleSwitchHandler built from hintVisible, onAction and
 * the view model. A MembershipBadge appears beside the label only when hintVisible is false.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks2.BadgeSize
import app.tasks2.MembershipBadge
import app.ui.settings.ToggleSwitchHandler
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel

// 无痕访问开关卡。
class IncognitoSwitchCard(
    private val hintVisible: Boolean,
    private val onAction: () -> Unit,
    private val viewModel: IncognitoVisitSettingsViewModel,
    private val checked: State<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val viewModel = viewModel
        // Reading the State's value during composition makes this card recompose when it changes,
        // and nothing in this class writes that State.
        val checked = this.checked.value
        val onAction = onAction
        val hintVisible = hintVisible
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the switch keep its own width while the label column takes the rest,
            // so long text cannot crowd out the switch.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "启用无痕访问",
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp
                    )
                    // The badge shows only when hintVisible is false; for example, hintVisible
                    // true leaves the plain label alone.
                    val isNotEmpty = !hintVisible
                    if (isNotEmpty) MembershipBadge(size = BadgeSize.Small)
                }
            }

            // Keyed on these three inputs, the handler is rebuilt only when one of them changes,
            // and the same instance is reused across recompositions otherwise.
            val onCheckedChange = remember(hintVisible, onAction, viewModel) {
                ToggleSwitchHandler(hintVisible, onAction, viewModel, 4)
            }
            // The switch passes the requested value to the handler, and its drawn position changes
            // only when the checked State is updated elsewhere.
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange.invoke(it) }
            )
        }
    }
}
