/*
 * Draws the selected country's dial code with a drop-down arrow in one padded row. It only reads
 * codeState, so it recomposes when the value changes, and it handles no clicks itself.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.Country

@Composable
fun CountryCodeSelector(codeState:MutableState<Country>) {
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The template turns dialCode into text whatever its type; it is drawn at 60% of
        // onSurface's opacity.
        Text(
            text = "${codeState.value.dialCode}",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
        // The tint is dimmer than the code, at 38%; the Chinese contentDescription labels the
        // arrow for screen readers.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = "选择国家代码",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }
}
