/*
 * Shows a titled bio input whose text lives in the caller's bioState, so each keystroke is written
 * straight back to that shared state and the field, including its counter, redraws from it.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

@Composable
fun ColumnScope.BioSection(bioState: MutableState<String>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text("个人简介", style = MaterialTheme.typography.titleSmall)
        // The supporting text is the character count recomputed from bioState on every
        // recomposition, e.g. "hi" shows 2; maxLines caps the visible height, not the accepted
        // length, and the three transparent borders leave only the filled background to mark the
        // field.
        OutlinedTextField(value = bioState.value, onValueChange = { bioState.value = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("一句话介绍自己~~~~") }, supportingText = { Text("${bioState.value.length}") }, maxLines = 5, minLines = 3, shape = RoundedCornerShape(12.dp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = ThemeColors.inputBackground, unfocusedContainerColor = ThemeColors.inputBackground, disabledContainerColor = ThemeColors.inputBackground, focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent, disabledBorderColor = Color.Transparent))
    }
}
