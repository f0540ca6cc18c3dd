/*
 * Renders a padded column with a bold title, a body text in a muted color, a thin divider and then
 * an optional example picture. The picture is found at runtime by its drawable name through the
 * app resources, and it is shown only when that lookup succeeds. Because invoke is an extension on
 * ColumnScope, an instance is called like a composable from inside a Column.
 */
package ui.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors

/**
 * Title and body are shown exactly as passed, with no trimming or empty check, so an empty string
 * still takes up a row in the spacing.
 */
internal class DemoItemContent(
    private val title: String,
    private val body: String
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            // 描述
            Text(
                text = body,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            HorizontalDivider(
                thickness = 0.5.dp,
                color = ChatThemeColors.dividerColor()
            )

            // 纵向排列配图
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 使用资源ID而不是直接引用R类
                val context = androidx.compose.ui.platform.LocalContext.current
                // remember keeps the id for the life of this composition, so the name lookup runs
                // once and not on every recomposition.
                val shareDemoResId = remember {
                    context.resources.getIdentifier(
                        "share_demo",
                        "drawable",
                        context.packageName
                    )
                }


                // getIdentifier returns 0 when no drawable has that name, and in that case the
                // image is left out instead of passing an invalid id to painterResource.
                if (shareDemoResId != 0) {
                    Image(
                        painter = painterResource(id = shareDemoResId),
                        contentDescription = "配图示例",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}
