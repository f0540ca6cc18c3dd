/*
 * Renders the body of a sheet for editing a remark name: a title, a label, a single text field, a
 * hint line and a row with cancel and confirm buttons. The text is hoisted in the caller's
 * remarkState, so the field writes each keystroke straight into it and the caller can preset or
 * read it at any time. Cancel hands control back through onCancel unchanged, while confirm passes
 * the current text to onConfirm. The title, label and hint are literal strings, while the
 * placeholder and button labels come from string resources.
 */
package ui.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.R
import app.region.ThemeColors

@Composable
fun ColumnScope.EditRemarkSheetContent(
    remarkState: MutableState<String>,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {
    Column(modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp)) {
        Text("修改备注", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = androidx.compose.ui.Modifier.padding(bottom = 16.dp))
        Text("备注名", fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), modifier = androidx.compose.ui.Modifier.padding(bottom = 8.dp))
        // Both the field's displayed value and its edits go through remarkState, so the text
        // survives recomposition only as long as the caller keeps that state alive.
        OutlinedTextField(
            value = remarkState.value,
            onValueChange = remember { { remarkState.value = it } },
            placeholder = { Text(androidx.compose.ui.res.stringResource(R.string.edit_remark_placeholder)) },
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(bottom = 8.dp),
            shape = RoundedCornerShape(12.dp),
            // Borderless field filled with the surface color, accent cursor and label
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.surfaceColor(),
                unfocusedContainerColor = ThemeColors.surfaceColor(),
                disabledContainerColor = ThemeColors.surfaceColor(),
                cursorColor = ThemeColors.accent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                focusedLabelColor = ThemeColors.accent
            )
        )
        Text("给对方设置一个备注名，仅自己可见", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), modifier = androidx.compose.ui.Modifier.padding(bottom = 24.dp))
        Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // weight(1f) on both buttons splits the row's width evenly between them after the 12dp
            // gap.
            OutlinedButton(onClick = onCancel, modifier = androidx.compose.ui.Modifier.weight(1f)) {
                Text(androidx.compose.ui.res.stringResource(R.string.edit_remark_cancel))
            }
            Button(
                onClick = remember(onConfirm) { { onConfirm(remarkState.value) } },
                modifier = androidx.compose.ui.Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accent)
            ) {
                Text(androidx.compose.ui.res.stringResource(R.string.edit_remark_confirm))
            }
        }
        // Leaves 32dp of empty space below the buttons at the bottom of the sheet.
        Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))
    }
}
