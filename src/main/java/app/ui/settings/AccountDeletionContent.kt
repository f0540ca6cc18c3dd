/*
 * Lays out the account-deletion body as a scrolling column. It holds two cards, one with the
 * warning and one with the notice, then a confirmation checkbox and a red delete button. All state
 * is hoisted: the caller owns the checkbox value and the deleting flag and receives both
 * callbacks. The button is enabled only when the box is ticked and no deletion is in progress.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * Body of the account deletion screen: the risk and limit cards, the confirmation checkbox and the
 * button that asks for the final confirmation (enabled only once the box is ticked).
 */
@Composable
fun AccountDeletionContent(
    paddingValues: PaddingValues,
    checkboxConfirmed: Boolean,
    onCheckboxConfirmedChange: (Boolean) -> Unit,
    isDeleting: Boolean,
    onDeleteRequest: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The card colours are computed once and shared by both cards, so they always match.
        val cardColors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground())
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = cardColors) { DeletionWarningCardContent() }
        // AccountDeletionNoticeContent returns a value that is invoked with the card's Column
        // scope.
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = cardColors) { AccountDeletionNoticeContent()(this) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox shows only checkboxConfirmed. If the caller does not store the new
            // value in onCheckboxConfirmedChange, the tick never appears.
            Checkbox(checked = checkboxConfirmed, onCheckedChange = onCheckboxConfirmedChange)
            Text("我已阅读并知晓以上注销风险和限制", fontSize = 14.sp)
        }
        // For example, ticked and not deleting enables the button, while ticked and deleting
        // disables it. The user cannot send a second request while one is running.
        Button(
            onClick = onDeleteRequest,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = checkboxConfirmed && !isDeleting,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
        ) {
            // remember keyed on isDeleting creates a new MutableState each time the flag changes,
            // so the label always receives the current value.
            AccountDeletionButtonLabel(remember(isDeleting) { mutableStateOf(isDeleting) })(this)
        }
    }
}
