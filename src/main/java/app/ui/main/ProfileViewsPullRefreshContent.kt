/*
 * Picks what fills a pull-to-refresh box from a load state and the current visitor items: a
 * centered spinner, a centered error message, an empty-state hint, or a lazy list. The branches
 * are tested in order, and the first three apply only while the items list is empty, so any
 * existing items keep the list on screen whatever the load state. The list body comes from
 * VisitorStatsLazyColumn, built from the same State holders and callbacks.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.state.ErrorResult
import app.state.LoadingResult
import com.weather.react.data.model.VisitorStats

// Content of the pull-to-refresh box: loading, error, empty or the visitors list.
@Composable
fun BoxScope.ProfileViewsPullRefreshContent(listState: LazyListState, listItems: State<VisitorStats?>, items: State<List<Any?>>, isEnabled: Boolean, onRefresh: () -> Unit, onVisitorClick: (Any?) -> Unit, uiState: State<LoadingResult>) {
    // Example: Loading with zero items shows the spinner, but Loading with three items falls
    // through to the list, so a refresh does not blank out rows already shown.
    if (uiState.value is LoadingResult.Loading && items.value.isEmpty()) {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (uiState.value is ErrorResult && items.value.isEmpty()) {
        // Reached only when the state is not Loading; an error with items already present shows
        // the list instead of this message.
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            // The cast cannot fail because this branch runs only when uiState.value is
            // ErrorResult.
            val errorState = uiState.value as ErrorResult
            Text(
                text = errorState.message,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center
            )
        }
    } else if (items.value.isEmpty()) {
        // Catches every other state with no items, such as a finished load that returned nothing.
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Column(
                modifier = Modifier.Companion.padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                // contentDescription is null, so accessibility services skip the icon and rely on
                // the text below it.
                Icon(
                    imageVector = Icons.Filled.Schedule,
                    contentDescription = null,
                    modifier = Modifier.Companion.size(60.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                )
                Text(
                    text = "还没有访问记录",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Companion.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "去附近看看，发现有趣的人",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    } else {
        // The keys are the State holder objects and callback instances, not their current values,
        // so the content lambda is rebuilt only when a holder, isEnabled or a callback changes; a
        // new value inside the same State does not rebuild it.
        val listContent = remember(listItems, items, isEnabled, onRefresh, onVisitorClick, uiState) {
            VisitorStatsLazyColumn(
                listItems,
                items,
                isEnabled,
                onRefresh,
                onVisitorClick,
                uiState
            )
        }
        // listState is owned by the caller, so it can outlive this branch when the screen switches
        // to an empty or error state and back.
        LazyColumn(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            state = listState,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = listContent
        )
    }
}
