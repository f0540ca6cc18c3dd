/*
 * Fills either a lazy list or a lazy grid with the same items and sends clicks to onItemClick
 * through ItemContentLambda. The scope argument is cast to the type that matches mode, so passing
 * the wrong scope throws ClassCastException.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.actions.IndexedListLambda
import app.ui.actions.KeySelectorLambda
import app.ui.main.ListItemAccessor
import lists.IndexedItemKey

/**
 * 模式 0：LazyColumn 内容（列表前后各有一个固定条目）；其他模式：LazyVerticalGrid 内容。
 */
internal class ItemsListContent(
    private val items: List<*>,
    private val mode: Int,
    private val onItemClick: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val listScope = scope as LazyListScope
                // The header and footer are separate items outside items.size. The index given to
                // itemContent therefore runs over the list only, from 0 to items.size - 1.
                listScope.item(content = CircleBackgroundContent.header)
                val key = KeySelectorLambda(26)
                val contentType = ContentTypeSelectors.listItem
                // Keys come from IndexedItemKey over the same list, so Compose keeps an item's
                // state when entries move. The keys must be unique, or the lazy list throws.
                listScope.items(
                    count = items.size,
                    key = IndexedItemKey(16, key, items),
                    contentType = IndexedListLambda(items, 16, contentType),
                    itemContent = composableLambdaInstance(-632812321, true, ItemContentLambda(items, 1, onItemClick))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                listScope.item(content = CircleBackgroundContent.footer)
            }
            else -> {
                // The grid has no keys and no spans. Each item takes one cell, and its state
                // follows its position.
                val gridScope = scope as LazyGridScope
                gridScope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ListItemAccessor(items, 8),
                    itemContent = composableLambdaInstance(1229287273, true, ItemContentLambda(items, 2, onItemClick))
                        as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
        }
    }
}
