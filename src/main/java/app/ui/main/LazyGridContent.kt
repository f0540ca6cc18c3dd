/*
 * Fills a lazy grid with one items block over the current list, choosing keys, content types and
 * item content by kind, then may append a single footer item. Kind 0 keys items by Profile id and
 * uses GridItemContent. Kind 1 uses MomentListContent and also hands it the items State. Any other
 * kind, including the 2 set by the secondary constructor, passes uiState into GridItemContent. The
 * secondary constructor only reorders its MutableState arguments into the primary order.
 */
package app.ui.main

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.common.IndexedItemKey
import app.photos.PhotoComposables
import app.photos.PhotoNullResultLambda
import app.state.LoadingState
import app.ui.actions.IndexedListLambda
import app.ui.actions.ItemSelectorFunction

/**
 * LazyVerticalGrid 的内容：按 kind 生成网格项，并在满足条件时追加底部项。
 */
class LazyGridContent(
    private val itemsState: State<List<Any>>,
    private val isCurrentUser: Boolean,
    private val showTime: Int,
    private val context: Any,
    private val callback: Any,
    private val onSelect: Any,
    private val extraState: State<Any?>,
    private val uiState: State<Any?>,
    private val kind: Int,
) : (LazyGridScope) -> Unit {

    /** kind = 2：各 MutableState 依次对应 uiState、context、callback、onSelect */
    constructor(
        itemsState: State<List<Any>>,
        isCurrentUser: Boolean,
        showTime: Int,
        uiState: MutableState<Any?>,
        context: MutableState<Any?>,
        callback: MutableState<Any?>,
        onSelect: MutableState<Any?>,
        extraState: State<Any?>,
    ) : this(itemsState, isCurrentUser, showTime, context, callback, onSelect, extraState, uiState, kind = 2)

    override fun invoke(scope: LazyGridScope) {
        val displayType = kind
        val uiState = uiState
        val isCurrentUser = isCurrentUser
        val showTime = showTime
        val context = context
        val callback = callback
        val onSelect = onSelect
        val extraState = extraState
        // The else branch catches every kind other than 0 and 1, not just 2.
        when (displayType) {
            0 -> {
                // Count, keys, content types and item content all share this one list snapshot, so
                // they agree on size and order.
                val list = itemsState.value
                scope.items(
                    count = list.size,
                    key = IndexedItemKey(4, ItemIdKey(0), list),
                    contentType = ListItemAccessor(list, 0),
                    span = null,
                    itemContent = GridItemContent(list, isCurrentUser, showTime, context, callback, onSelect, extraState, 0)
                )
                // A null or non-loading uiState adds no footer, so the footer appears only while
                // the state is a LoadingState.
                if (uiState.value is LoadingState) {
                    scope.item(span = ItemSelectorFunction(11), content = BlockedUsersSource.profileLoadingFooter)
                }
            }
            1 -> {
                // The State itself is captured here as well as its list, because MomentListContent
                // receives both.
                val itemsState = itemsState
                val list = itemsState.value
                scope.items(
                    count = list.size,
                    key = IndexedItemKey(5, ItemSelectorFunction(9), list),
                    contentType = IndexedListLambda(list, 2, NullResultLambda.ZERO),
                    span = null,
                    itemContent = MomentListContent(list, isCurrentUser, showTime, context, callback, onSelect, itemsState, extraState)
                )
                if (uiState.value is LoadingState) {
                    scope.item(span = ItemSelectorFunction(10), content = BlockedUsersSource.listLoadingFooter)
                }
            }
            else -> {
                val list = itemsState.value
                // GridItemContent gets uiState in the slot that kind 0 fills with context, and its
                // final argument is 1 instead of 0.
                scope.items(
                    count = list.size,
                    key = IndexedItemKey(13, ItemSelectorFunction(21), list),
                    contentType = IndexedListLambda(list, 13, PhotoNullResultLambda),
                    span = null,
                    itemContent = GridItemContent(list, isCurrentUser, showTime, uiState, context, callback, onSelect, 1)
                )
                // This footer depends on extraState rather than uiState, and it is added without a
                // span argument, unlike the other two footers.
                if (extraState.value as Boolean) {
                    scope.item(content = PhotoComposables.loadingFooter)
                }
            }
        }
    }
}
