/*
 * Draws the label of a redeem button from a shared MutableState<Boolean>, showing either the idle
 * label or a small spinner followed by an in-progress label.
 */
package ui.membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class RedeemButtonContent(
    private val processing: MutableState<Boolean>,
) {
    @Composable
    fun RowScope.Content() {
        // Reading processing.value here subscribes this composable, so whoever flips the state
        // elsewhere triggers the swap between the two looks.
        if (processing.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            if (processing.value) "兑换中..." else "立即兑换",
            fontWeight = FontWeight.SemiBold,
        )
    }
}
