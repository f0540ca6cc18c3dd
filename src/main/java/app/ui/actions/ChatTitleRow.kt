/*
 * Renders a one-line chat header with the participant's nickname and, when present, a small
 * distance tag. While the conversation detail state is still null, placeholder text shows instead
 * of the nickname. Because the composable reads nicknameState.value, the row recomposes whenever
 * that state changes.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks2.ChipSize
import app.tasks2.Tag
import com.weather.react.data.model.ConversationDetail

@Composable
fun ChatTitleRow(nicknameState: State<ConversationDetail?>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        // weight(1f, false) lets a long nickname shrink and ellipsize to leave room for the tag,
        // without stretching a short name to fill the row.
        Text(
            text = nicknameState.value?.participant?.nickname ?: "\u52a0\u8f7d\u4e2d...",
            modifier = Modifier.weight(1f, false),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // If the detail, participant or distance text is null, no tag is drawn.
        nicknameState.value?.participant?.distanceText?.let { distance ->
            Tag(distance, Modifier, false, ChipSize.Small, null, null)
        }
    }
}
