/*
 * Full-screen notice shown in place of a profile when a block exists between the viewer and the
 * profile owner. isBlockedByViewer chooses the direction: it switches the title and subtitle and
 * decides whether an unblock button appears, and it defaults to true when omitted. The button only
 * forwards the tap to onUnblockClick, leaving the unblocking itself to the caller.
 */
package ui.userprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

// =====================================================
// 被拉黑时的提示视图
// =====================================================

@Composable
fun UserProfileBlockedView(
    isBlockedByViewer: Boolean = true,
    onUnblockClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize with centered arrangement and alignment places the content in the middle of
    // whatever space the caller gives, inside 32 dp of padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图标
        Text("🙅", fontSize = 64.sp)
        Spacer(modifier = Modifier.height(16.dp))

        // 主标题
        Text(
            text = if (isBlockedByViewer) "对方已被你拉黑" else "你已被对方拉黑",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(8.dp))

        // 副标题
        Text(
            text = if (isBlockedByViewer) "拉黑后将无法查看对方的资料和动态" else "对方已将你拉黑，无法查看其资料",
            fontSize = 14.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // 只有"我拉黑别人"时才显示解除拉黑按钮
        if (isBlockedByViewer) {
            // The spacer sits inside the condition, so when the button is hidden no trailing 24 dp
            // gap is left under the subtitle.
            Spacer(modifier = Modifier.height(24.dp))
            // Height 48 dp with a 24 dp corner radius, half the height, gives fully rounded ends;
            // the width fills the padded column.
            Button(
                onClick = onUnblockClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.Primary
                )
            ) {
                // No content description, since the "解除拉黑" text beside it labels the button.
                Icon(Icons.Outlined.PersonAdd, null)
                Spacer(Modifier.width(8.dp))
                Text("解除拉黑")
            }
        }
    }
}
