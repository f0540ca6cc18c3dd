package app.ui.actions

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lists.IndexedItemKey

/**
 * 最近条目 LazyRow items 构建器，最多显示前 20 项。
 */
class RecentItemsRowBuilder(
    val items: State<*>,
    val selectedState: MutableState<*>,
    val context: Context,
    val pickerState: MutableState<*>,
    val enabled: Boolean,
    val onSelect: Function1<*, *>,
    val loadingState: MutableState<*>,
    val errorState: MutableState<*>,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
            val scope = p1 as LazyListScope
            // Shows at most 20 items. A 35-item list gives 20 rows, and shorter lists pass whole.
            // Count, key, type and row content share this truncated list, so indices stay in
            // range. items.value must be a List.
            val list = (items.value as List<Any?>).take(20)
            scope.items(
                list.size,
                IndexedItemKey(3, ItemTypeProvider(2), list),
                IndexedContentType(list, 1, ItemSelectorFunction.recentItem),
                composableLambdaInstance(
                    -632812321, true,
                    ConversationItemRow(
                        list, selectedState, context, pickerState, enabled, onSelect, loadingState, errorState
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            return Unit
    }
}
