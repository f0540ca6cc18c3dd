/*
 * Chooses what the notifications screen body shows from two observed states: the notification list
 * and the UI state. The when checks run in order, so the loading and error screens appear only
 * while the list is empty. Once any notifications exist, the list is shown even during loading or
 * after an error. The retry button talks to the view model directly, while the other callbacks are
 * only forwarded to the row builder.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.NotificationsUiState
import com.weather.react.viewmodel.NotificationsViewModel
import com.weather.react.data.model.NotificationItem

/**
 * Returns a BoxScope lambda instead of composing directly. The State values are read when the
 * caller's Box runs it, so a change to either state recomposes that scope.
 */
internal fun NotificationsListContent(
    listState: LazyListState,
    notifications: State<List<NotificationItem>>,
    viewModel: NotificationsViewModel,
    onMarkAllRead: () -> Unit,
    onDeleteAll: () -> Unit,
    onOpenSettings: () -> Unit,
    onNotificationClick: (Any) -> Unit,
    uiState: State<NotificationsUiState>,
): @Composable BoxScope.() -> Unit = {
    when {
        // 正在加载且列表为空
        uiState.value is NotificationsUiState.Loading && notifications.value.isEmpty() -> {
            // Example: uiState is Loading with zero notifications, which gives this full-screen
            // spinner; Loading with three notifications falls through to the list.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
        // 错误且列表为空
        uiState.value is NotificationsUiState.Error && notifications.value.isEmpty() -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The cast matches the is-check in this branch's condition, and the message is
                    // drawn centred in the theme's error colour.
                    Text(
                        text = (uiState.value as NotificationsUiState.Error).message,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                    // Retry calls the view model's refresh directly rather than any of the
                    // callbacks passed in.
                    Button(
                        onClick = { viewModel.refresh() },
                    ) { RetryButtonLabel() }
                }
            }
        }
        // 列表为空（无通知）
        notifications.value.isEmpty() -> {
            // Reached only when the list is empty and uiState is neither Loading nor Error.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无通知",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp
                )
            }
        }
        // 显示列表
        else -> {
            // Any non-empty list lands here regardless of uiState, and its rows are built by
            // ui.friends.NotificationsListContent.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ui.friends.NotificationsListContent(
                    notifications, viewModel, onMarkAllRead, onDeleteAll, onOpenSettings, onNotificationClick, uiState
                )
            )
        }
    }
}
