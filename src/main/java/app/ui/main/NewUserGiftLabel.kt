/*
 * Draws a label made of a 20 dp gift icon, a 4 dp gap and medium-weight body text, offered as a
 * single shared content lambda for a RowScope slot.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object NewUserGiftLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The content description repeats the visible text, so accessibility services announce the
        // icon with the same words.
        Icon(
            imageVector = Icons.Default.CardGiftcard,
            contentDescription = "新人福利",
            modifier = Modifier.size(20.dp)
        )
        // The scope parameter is not used, so the side-by-side placement comes from whatever Row
        // invokes this.
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "新人福利", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
    }
}
