@file:JvmName("SentFriendRequestsScreenKt")

package ui.friends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.avatar.AvatarDefaults
import app.theme.screenBackgroundColor
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import ui.userprofile.BackArrowIconContent
import ui.userprofile.DrawBody

/** The friend requests the signed-in user sent ("sent_friend_requests"), newest first, with their status. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SentFriendRequestsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    viewModel: SentFriendRequestsViewModel = viewModel()
) {
    val context = LocalContext.current
    val uiState = viewModel.state.collectAsState()
    LaunchedEffect(Unit) { viewModel.fetchSentRequests() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我发出的申请") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { DrawBody(BackArrowIconContent.INSTANCE) } }
            )
        },
        containerColor = screenBackgroundColor()
    ) { padding ->
        val state = uiState.value
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when {
                state.isLoading && state.requests.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.requests.isEmpty() -> Text(
                    state.errorMessage ?: "暂无发出的申请",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                else -> LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                    items(state.requests, key = { it.id }) { request ->
                        Box(Modifier.clickable { onNavigateToUserProfile(request.toUserId) }) {
                            SentFriendRequestRow(request, context, null, AvatarDefaults.errorImageRes())
                        }
                    }
                }
            }
        }
    }
}
