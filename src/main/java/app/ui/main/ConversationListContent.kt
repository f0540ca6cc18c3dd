/*
 * Adds a conversation list's rows to a lazy list. One item holds all the nearby-profile entries,
 * and a load-more footer follows only while loading is true or the error state holds a
 * LoadingState.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.state.AsyncState
import app.state.LoadingState
import com.weather.react.data.model.Profile

private class ConversationListContent(
    val profilesState: State<List<Profile>>,
    val isMember: Boolean,
    val freeItemLimit: Int,
    val context: Context,
    val onActionClick: () -> Unit,
    val onProfileSelected: (Profile) -> Unit,
    val pageSizeState: State<Int>,
    val loadingState: State<Boolean>,
    val errorState: State<AsyncState>
) {
    operator fun LazyListScope.invoke() {
        item {
            nearbyProfileListItems(profilesState, isMember, freeItemLimit, context, onActionClick, onProfileSelected, pageSizeState)
        }

        // Either condition alone shows the footer. When both are false, no footer item is added at
        // all.
        if (loadingState.value || errorState.value is LoadingState) {
            item { LoadMoreFooter(errorState, loadingState) }
        }
    }
}
