package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.IndexedListLambda
import app.ui.actions.ItemSelectorFunction
import app.ui.lists.IndexedItemKey
import com.weather.react.ui.moments.UserMomentsViewModel

class UserMomentsPullRefresh(
    private val context: Context,
    private val listState: LazyListState,
    private val selectedIndex: MutableIntState,
    private val refreshing: MutableState<Boolean>,
    private val deleteTarget: MutableState<Any?>,
    private val dialogVisible: MutableState<Boolean>,
    private val uiState: State<UserMomentsUiState>,
    private val viewModel: UserMomentsViewModel,
    private val onTap: Function1<*, *>,
    private val topBar: Function2<*, *, *>,
    private val listContent: Function3<*, *, *, *>,
) {
    @Composable
    fun invoke(scope: BoxScope) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Read inside the list builder, so a new moments list rebuilds the item set. Count,
            // key and contentType all use this one snapshot.
            val moments = uiState.value.moments
            val listScope = this

            // Keys built from moments must be unique. LazyColumn throws on duplicate keys, and it
            // uses keys to keep scroll position and item state when entries are inserted or
            // removed.
            listScope.items(
                count = moments.size,
                key = IndexedItemKey(12, ItemSelectorFunction(17), moments),
                contentType = IndexedListLambda(moments, 12, PlaceholderLambda.defaultContentType),
                itemContent = { index ->
                    MomentListItemLambda(
                        moments,
                        viewModel,
                        context,
                        listContent,
                        onTap,
                        topBar,
                        refreshing,
                        deleteTarget,
                        dialogVisible,
                        selectedIndex,
                        1,
                    ).invoke(this, index)
                },
            )
            // Trailing item shown while more moments are loading
            if (uiState.value.isLoadingMore) {
                // Added after every moment, so it is always the last item. The 12dp spacedBy gap
                // also applies above it.
                listScope.item(content = DetailComposables.thirdLambda)
            }
        }
    }
}
