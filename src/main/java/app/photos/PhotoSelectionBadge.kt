/*
 * Draws the inside of a photo's selection marker. It shows the number in bold white 12.sp text
 * when numbering is on and a number exists. Otherwise a selected photo gets an empty box and an
 * unselected one gets a 16.dp circle.
 */
package app.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PhotoSelectionBadge(private val showNumber: Boolean, private val number: Int?, private val selected: Boolean) {
    @Composable
    public operator fun invoke() {
        Box(Modifier, Alignment.Center) {
            // With showNumber true but number null, no text is drawn and the selected check below
            // decides the content.
            if (showNumber && number != null) {
                Text(number.toString(), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            } else {
                // Both backgrounds are transparent, so for an unselected photo this circle only
                // reserves 16.dp of space.
                if (!selected) {
                    Box(Modifier.size(16.dp).background(Color.Transparent, CircleShape).clip(CircleShape).background(Color.Transparent))
                }
            }
        }
    }
}
