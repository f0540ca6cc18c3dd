/*
 * Shows the current phone number from the change-phone state under a small muted label, masking
 * the middle of the number when it has exactly 11 characters.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.ChangePhoneUiState

@Composable
fun VerifyCurrentPhoneContent(
    onChangePhone: ChangePhoneUiState
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "当前手机号",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Hide the middle four digits of an 11-digit number
        val masked = if (onChangePhone.currentPhone.length == 11) {
            // Keeps the first three and last four characters, so 12345678901 becomes 123****8901.
            onChangePhone.currentPhone.substring(0, 3) +
                    "****" +
                    onChangePhone.currentPhone.substring(7)
        } else {
            // Any other length, including empty, is shown as is, so substring never runs on a
            // string too short for its indices.
            onChangePhone.currentPhone
        }
        Text(
            text = masked,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
    }
}
