package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private val loadingFooter: @Composable LazyGridItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

// Stateless bodies of the nearby page's shared composable lambdas; Java reads them as static fields.
class BlockedUsersSource private constructor() {
    companion object {
        /** Nearby top bar title. */
        @JvmField val a: @Composable () -> Unit = { Text("附近的人", fontWeight = FontWeight.SemiBold) }
        /** The layout button's icon inside its filter-count badge (NearbyBadgeContent). */
        @JvmField val g: @Composable BoxScope.() -> Unit = { Icon(Icons.Filled.GridView, contentDescription = "显示方式") }
        @JvmField val weChatButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
            Icon(Icons.Filled.Share, contentDescription = null)
            Text("分享到微信")
        }
        @JvmField val menuIconContent: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "菜单") }
        @JvmField val filterIconContent: @Composable () -> Unit = { Icon(Icons.Filled.FilterList, contentDescription = "筛选") }
        /** Grid footers shown while the next page loads (LazyGridContent). */
        @JvmField val profileLoadingFooter = loadingFooter
        @JvmField val listLoadingFooter = loadingFooter
    }
}

/** Badge of the nearby layout button: the number of active filter groups, none at 0. */
class ChatLambda(private val count: Int, private val kind: Int) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        if (count > 0) Badge { Text(count.toString()) }
    }
}
