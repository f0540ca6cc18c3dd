/*
 * Chooses one of three screen bodies for the friend list from a single snapshot of
 * FriendListUiState: a centered spinner, a centered error message with a retry button, or a
 * scrolling list of friends. The spinner and error views appear only while state.friends is empty,
 * so a reload or a failure after friends have arrived keeps the list on screen. Retrying calls
 * viewModel.loadFriends() again, and tapping a row hands that FriendUser to onItemClick.
 */
package ui.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.FriendUser
import com.weather.react.ui.friends.FriendListViewModel

@Composable
fun FriendListContent(
    paddingValues: PaddingValues,
    uiState: State<FriendListUiState>,
    viewModel: FriendListViewModel,
    searchText: MutableState<String>,
    selectedFriend: MutableState<FriendUser?>,
    showAddDialog: MutableState<Boolean>,
    pendingAction: MutableState<String>,
    onItemClick: (FriendUser) -> Unit
) {
    // Reading value during composition subscribes this composable to uiState, so each new state
    // recomposes and picks the branch again.
    val state = uiState.value

    // This check runs before the error check, so isLoading true with an error and no friends still
    // shows the spinner, while isLoading true with three friends falls through to the list.
    if (state.isLoading && state.friends.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (state.errorMessage != null && state.friends.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = state.errorMessage ?: "\u52A0\u8F7D\u5931\u8D25",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                // The retry button only calls loadFriends(); the screen changes once the view
                // model publishes a new state into uiState.
                Button(onClick = { viewModel.loadFriends() }) { Text("\u91CD\u8BD5") }
            }
        }
    } else {
        // The list renders filteredFriends rather than friends, so a filter that matches nothing
        // shows an empty list here instead of the error or spinner view.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            items(count = state.filteredFriends.size, ) { idx ->
                val friend = state.filteredFriends[idx]
                FriendItem(
                    friend = friend,
                    onClick = { onItemClick(friend) }
                )
            }
        }
    }
}
