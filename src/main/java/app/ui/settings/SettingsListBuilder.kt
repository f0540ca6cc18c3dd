package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.ui.actions.IndexedListLambda
import app.ui.actions.ItemSelectorFunction
import app.ui.lists.IndexedItemKey
import ui.membership.HistoryListItemContent

// kind selects which of the three list layouts is built
class SettingsListBuilder(private val items: List<*>, private val showFooter: Boolean, private val showAction: Boolean, private val onAction: () -> Unit, private val kind: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 or 1 builds the third layout rather than failing.
        when (kind) {
            0 -> {
                scope.item(content = FlowComposables.lambda3 as @Composable LazyItemScope.() -> Unit)
                // Call order fixes list order: a header, one row per element of items, the
                // optional footer, then a trailing item. An empty items list still gives the
                // header and trailing item.
                scope.items(
                    count = items.size,
                    key = IndexedItemKey(17, ItemSelectorFunction(27), items),
                    contentType = IndexedListLambda(items, 17, ChoiceLambda.third),
                    itemContent = { i -> HistoryListItemContent(4, items)(this, i) }
                )
                // The footer is added only when showFooter is true; showAction and onAction are
                // used nowhere else.
                if (showFooter) scope.item { MembershipActionItem(showAction, onAction)(this) }
                scope.item(content = FlowComposables.lambda5 as @Composable LazyItemScope.() -> Unit)
                return
            }
            1 -> {
                scope.item(content = ProfileComposables.lambdaC as @Composable LazyItemScope.() -> Unit)
                scope.items(
                    count = items.size,
                    key = IndexedItemKey(18, ItemSelectorFunction(28), items),
                    contentType = IndexedListLambda(items, 18, ChoiceLambda.fourth),
                    itemContent = { i -> HistoryListItemContent(5, items)(this, i) }
                )
                if (showFooter) scope.item { ReportsListItem(showAction, onAction) }
                scope.item(content = ProfileComposables.lambdaE as @Composable LazyItemScope.() -> Unit)
                return
            }
            else -> {
                scope.item(content = AboutComposables.lambdaC as @Composable LazyItemScope.() -> Unit)
                scope.items(
                    count = items.size,
                    key = IndexedItemKey(19, ItemSelectorFunction(29), items),
                    contentType = IndexedListLambda(items, 19, ChoiceLambda.fifth),
                    itemContent = { i -> HistoryListItemContent(6, items)(this, i) }
                )
                if (showFooter) scope.item { OrderListItem(showAction, onAction) }
                scope.item(content = AboutComposables.lambdaE as @Composable LazyItemScope.() -> Unit)
                return
            }
        }
    }
}
