/*
 * Draws the chat detail body as a function object that a scaffold calls with its content padding.
 * A full-size box holds the message list, and a translucent, rounded notice banner is layered over
 * the list's top edge. The constructor captures the view model, list state, callbacks and context
 * once, and each call of invoke passes them straight into ChatMessageListView. The list and the
 * banner share nothing but the outer box and its padding.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.viewmodel.ChatDetailViewModel

/**
 * Scaffold content of the chat detail screen: the message list with a
 * community-rules notice pinned to the top.
 */
public class ChatDetailContent(
    public val modifier: Modifier,
    public val viewModel: ChatDetailViewModel,
    public val listState: LazyListState,
    public val onItemClick: (Any?) -> Unit,
    public val onSend: (Any?, Any?) -> Unit,
    public val context: Context
) : @Composable (PaddingValues) -> Unit {
    /**
     * The caller's scaffold supplies paddingValues, which are applied once to the outer box, so
     * both the list and the banner sit inside the scaffold's bars.
     */
    @Composable
    public override fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = modifier.fillMaxSize().padding(paddingValues)
        ) {
            // The handler is remembered with context as its key, so the same instance survives
            // recompositions and is rebuilt only when a different context is passed in.
            val actionHandler = remember(context) { ChatActionHandler2(context, 0) }
            ChatMessageListView(
                viewModel = viewModel,
                listState = listState,
                onItemClick = onItemClick,
                onSend = onSend,
                actionHandler = actionHandler,
                modifier = Modifier.fillMaxSize(),
            )
            // The banner box is declared after the list, so it draws on top of it while messages
            // scroll underneath. align(TopCenter) is available only because this box sits in the
            // outer Box scope. It is inset 16 dp at the sides and 8 dp from the top.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .padding(top = 8.dp).align(Alignment.TopCenter)
            ) {
                // The background and the border use the same 12 dp shape, so the outline follows
                // the rounded corners. The 0.9 alpha lets messages behind the banner show faintly.
                // Padding comes last in the chain, so it acts as inner spacing inside the drawn
                // background.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(
                            width = 0.5.dp,
                            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The fixed notice text is capped at three lines and ends with an ellipsis. At
                    // a 16 sp line height the text stays within 48 sp, plus the row's 8 dp
                    // vertical padding above and below.
                    Text(
                        text = "‼\uFE0F请勿发布色情低俗、骚扰攻击等违规信息，平台将对违规行为严肃处理。如果遇到类似情况，也请您立即举报，共筑良好社区环境。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }
}
