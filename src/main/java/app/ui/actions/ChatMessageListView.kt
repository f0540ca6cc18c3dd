/*
 * Shows a chat's messages in a LazyColumn whose first item is a fixed spacer, followed by one
 * bubble per message keyed by its id. Messages and the current conversation come from the view
 * model's flows, and the signed-in user's id from a preferences flow. Each bubble receives these
 * values together with the click, send, location and read callbacks.
 */
package app.ui.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.storage.PreferencesMapFlow
import app.storage.TokenStore
import com.weather.react.data.model.Message
import com.weather.react.data.model.MessagePhoto
import com.weather.react.viewmodel.ChatDetailViewModel

/**
 * The chat's messages, oldest first, below room for the pinned rules notice; a new message
 * scrolls the list to the end.
 */
@Composable
fun ChatMessageListView(
    viewModel: ChatDetailViewModel,
    listState: LazyListState,
    onItemClick: (MessagePhoto) -> Unit,
    onSend: (Message, Int) -> Unit,
    actionHandler: Function2<Double, Double, Any?>,
    modifier: Modifier = Modifier,
) {
    val messages by viewModel.messages.collectAsState()
    val detail by viewModel.currentMessage.collectAsState()
    // Keyed on the view model, so the same handler object is reused across recompositions.
    val onRead = remember(viewModel) { MessageClickHandler(viewModel) }
    // The signed-in user's id as the token store keeps it.
    val currentUserId by remember(viewModel) {
        // This is built once per view model. Until the store emits, the collected value is null,
        // so bubbles receive an empty id.
        PreferencesMapFlow(TokenStore.storeProvider.getDataStore2(viewModel.tokenManager.context).data, 2)
    }.collectAsState(null)
    LaunchedEffect(messages.size) {
        // Index messages.size is the last message because the spacer takes index 0: with 5
        // messages the items run 0..5. The effect is keyed on the count, so changes that keep the
        // size do not scroll.
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size)
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // Header: the notice drawn over the list covers this space.
        item { Spacer(Modifier.height(64.dp)) }
        // Message ids must be unique, because LazyColumn throws on duplicate keys.
        itemsIndexed(messages, key = { _, m -> m.id }) { _, message ->
            messageBubbleView(
                message,
                detail?.participant,
                currentUserId ?: "",
                viewModel,
                onItemClick,
                onSend,
                { lat, lng -> actionHandler(lat, lng) },
                onRead,
            )
        }
    }
}
