/*
 * Renders the body of a sheet for picking a four-letter MBTI type, with one slider per axis,
 * cancel and confirm buttons, and a card that shows the current type. Each slider reads one of
 * four caller-owned MutableState<String?> values and writes the chosen letter straight back into
 * it, so the sheet keeps no state of its own. The shown and confirmed string is the mbti
 * parameter, so the caller must recompose the sheet with a new mbti after the states change.
 */
package ui.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors

@Composable
fun ColumnScope.MbtiSelectionSheetContent(
    screenHeight: Float,
    eiState: MutableState<String?>,
    snState: MutableState<String?>,
    tfState: MutableState<String?>,
    jpState: MutableState<String?>,
    onDismiss: () -> Unit,
    onSelected: (String) -> Unit,
    mbti: String
) {
    // Caps the sheet at 83% of screenHeight, read as dp: a screenHeight of 800 gives 664.dp.
    // Content taller than that scrolls inside.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = (screenHeight * 0.83f).dp)
    ) {
        // Scrolling sits inside the height-capped Box, so the header and all four sliders stay
        // reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only calls onDismiss. Letters already picked stay in the caller's states,
                // because each slider writes to them as it moves.
                TextButton(onClick = onDismiss) { Text("取消") }
                Text("选择MBTI", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // The caller builds mbti from the four states, so this sends the letters picked here.
                TextButton(onClick = { onSelected(mbti) }) { Text("确认") }
            }
            // Reading the state here ties this composable to it, so moving a slider recomposes the
            // sheet. A null value means no letter has been picked yet for that axis.
            val ei = eiState.value
            MbtiSlider(title = "能量来源", left = "E 外向", right = "I 内向", leftValue = "E", rightValue = "I", value = ei) { eiState.value = it }
            val sn = snState.value
            MbtiSlider(title = "信息获取", left = "S 感觉", right = "N 直觉", leftValue = "S", rightValue = "N", value = sn) { snState.value = it }
            val tf = tfState.value
            MbtiSlider(title = "决策方式", left = "T 思考", right = "F 情感", leftValue = "T", rightValue = "F", value = tf) { tfState.value = it }
            val jp = jpState.value
            MbtiSlider(title = "生活态度", left = "J 判断", right = "P 知觉", leftValue = "J", rightValue = "P", value = jp) { jpState.value = it }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ChatThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("当前 MBTI", style = androidx.compose.material3.MaterialTheme.typography.bodySmall, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
                // Shows the mbti parameter rather than the four states, so this text changes only
                // when the caller passes a new string.
                Text(mbti, style = androidx.compose.material3.MaterialTheme.typography.headlineSmall, color = app.region.ChatThemeColors.accentColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** One MBTI axis as a two-stop slider: left is [leftValue], right is [rightValue]. */
@Composable
fun MbtiSlider(
    title: String,
    left: String,
    right: String,
    leftValue: String,
    rightValue: String,
    value: String?,
    onValueChange: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(title, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // A null value, or any value other than rightValue, puts the thumb at 0f. During a drag, a
        // position of 0.4 sends leftValue and 0.5 sends rightValue. Because the position is
        // rebuilt from the returned letter, the thumb snaps to one end.
        Slider(
            value = if (value == rightValue) 1f else 0f,
            onValueChange = { onValueChange(if (it >= 0.5f) rightValue else leftValue) },
            colors = SliderDefaults.colors(thumbColor = ChatThemeColors.accentColor, activeTrackColor = ChatThemeColors.accentColor)
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // A label is bold only on an exact match, so a null value leaves both labels normal.
            Text(left, fontWeight = if (value == leftValue) FontWeight.Bold else FontWeight.Normal)
            Text(right, fontWeight = if (value == rightValue) FontWeight.Bold else FontWeight.Normal)
        }
    }
}
