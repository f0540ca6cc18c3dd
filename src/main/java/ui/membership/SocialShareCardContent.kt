/*
 * Shows a row with the current text of contentState beside a compact button. The button's click
 * handler is a ClickAction built over the same state. Because the Text reads contentState.value,
 * any write to that state recomposes the row with the new text.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.tasks2.ClickAction

class SocialShareCardContent(
    private val context: Context,
    private val contentState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all the width the button leaves, and maxLines 2 caps its
            // height.
            Text(
                text = contentState.value,
                modifier = Modifier.weight(1f),
                color = Color(0xFF2196F3),
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )
            Button(
                onClick = remember(context) {
                    // MutableState is invariant in its type, so passing a MutableState<String> as
                    // MutableState<Any?> needs this cast, which the compiler cannot check.
                    @Suppress("UNCHECKED_CAST")
                    ClickAction(context, contentState as MutableState<Any?>, 2)
                },
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.primary
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
            ) {
                with(SocialShareOpenLabel) { Content() }
            }
        }
    }
}
