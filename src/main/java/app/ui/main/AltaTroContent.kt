/*
 * Draws a sponsor card into an enclosing Column. A header row always shows the label and adds a
 * "view all" link only when the brand list is non-empty. Below it, the card shows either a
 * horizontal lazy row of brand items or a tappable join prompt. The class stores the list and two
 * callbacks, and it is invoked as a ColumnScope extension, so it must be called from inside a
 * Column's content lambda. Rendering of each brand is handed to BrandItemContent, which is built
 * once per brands/onViewAll pair.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import com.weather.react.data.model.AltaTro

/**
 * 赞助商卡片内容：有品牌时横向列表展示，否则显示加入入口
 */
@Suppress("UNCHECKED_CAST")
internal class AltaTroContent(
    private val brands: List<*>,
    private val onViewAll: () -> Unit,
    private val onJoin: () -> Unit,
) {
    /**
     * The operator form lets callers write the instance as a call inside a Column; brands stays
     * List<*>, so the empty checks here need no cast.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text("赞助商", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // An empty list gets no link at all, so the only action left on the card is the
                // join prompt below.
                if (brands.isNotEmpty()) {
                    Text("查看全部", style = MaterialTheme.typography.labelMedium, color = ThemeColors.accent, modifier = Modifier.clickable(onClick = onViewAll))
                }
            }
            Spacer(Modifier.height(12.dp))

            if (brands.isNotEmpty()) {
                // One logo per brand; a tap opens the full list.
                val itemContent = remember(brands, onViewAll) { BrandItemContent(onViewAll, 0, brands as List<AltaTro>) }
                // items passes indices 0 until brands.size to the factory, so three brands give
                // calls with 0, 1 and 2.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) { items(brands.size, itemContent = itemContent) }
            } else {
                // The clickable comes before the padding, so the 20 dp vertical padding lies
                // inside the touch target and a tap anywhere in the prompt calls onJoin.
                Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onJoin).padding(vertical = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("🏢", fontSize = 32.sp)
                    Text("成为赞助会员，展示您的品牌", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Surface(shape = RoundedCornerShape(16.dp), color = ThemeColors.accent) {
                        Text("立即加入", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), style = MaterialTheme.typography.labelSmall, color = Color.White)
                    }
                }
            }
        }
    }
}
