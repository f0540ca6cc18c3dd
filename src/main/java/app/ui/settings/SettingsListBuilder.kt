package app.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.ui.actions.IndexedListLambda
import app.ui.actions.ItemSelectorFunction
import app.ui.lists.IndexedItemKey
import ui.membership.HistoryListItemContent

// kind selects which of the three list layouts is built
class SettingsListBuilder(private val items: List<*>, private val showFooter: Boolean, private val showAction: Boolean, private val onAction: () -> Unit, private val kind: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 or 1 builds the third layout rather than failing. The header and
        // trailing items take the holders' bodies directly: a composableLambdaInstance wrapping a
        // composable lambda with a receiver fails Kotlin's arity check when the list invokes it.
        when (kind) {
            0 -> {
                scope.item(content = AddFriendClickAction.INSTANCE)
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
                scope.item(content = SpacerItemLambda.INSTANCE)
                return
            }
            1 -> {
                scope.item(content = SpacerItem.INSTANCE)
                scope.items(
                    count = items.size,
                    key = IndexedItemKey(18, ItemSelectorFunction(28), items),
                    contentType = IndexedListLambda(items, 18, ChoiceLambda.fourth),
                    itemContent = { i -> HistoryListItemContent(5, items)(this, i) }
                )
                if (showFooter) scope.item { ReportsListItem(showAction, onAction) }
                scope.item(content = MyReportsSpacerItem.INSTANCE)
                return
            }
            else -> {
                scope.item(content = ActionButton.INSTANCE)
                scope.items(
                    count = items.size,
                    key = IndexedItemKey(19, ItemSelectorFunction(29), items),
                    contentType = IndexedListLambda(items, 19, ChoiceLambda.fifth),
                    itemContent = { i -> HistoryListItemContent(6, items)(this, i) }
                )
                if (showFooter) scope.item { OrderListItem(showAction, onAction) }
                scope.item(content = SpacerItem2.instance)
                return
            }
        }
    }
}
