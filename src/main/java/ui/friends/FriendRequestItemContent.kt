/*
 * Draws one rounded, bordered card listing friend requests taken from requestsState, with one row
 * per FriendRequest and thin dividers between rows. Each row gets three callbacks: one stores the
 * request in pendingRequest and sets remarkDialogOpen, one calls viewModel.acceptRequest with the
 * given context, and one forwards the request to onRequestClick. The two MutableState parameters
 * let the caller show a remark dialog for the chosen request.
 */
package ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.FriendRequest
import com.weather.react.ui.friends.FriendRequestsViewModel
import app.region.ThemeColors

@Composable
fun LazyItemScope.FriendRequestItemContent(
    requestsState: State<FriendRequestsUiState>,
    viewModel: FriendRequestsViewModel,
    context: android.content.Context,
    onRequestClick: (FriendRequest) -> Unit,
    pendingRequest: MutableState<FriendRequest?>,
    remarkDialogOpen: MutableState<Boolean>
) {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.surfaceColor())
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                RoundedCornerShape(12.dp)
            )
            .padding(12.dp)
    ) {
        // Only FriendRequest elements are drawn, and index counts positions in that filtered list.
        requestsState.value.requests.filterIsInstance<FriendRequest>().forEachIndexed { index, request ->
            FriendRequestRow(
                request,
                remember(request) {
                    {
                        // Records which request the dialog is for before flagging it open, so both
                        // states already point at the same request when the caller reacts to the
                        // flag.
                        pendingRequest.value = request
                        remarkDialogOpen.value = true
                    }
                },
                remember(viewModel, context, request) { { viewModel.acceptRequest(context, request) } },
                remember(onRequestClick, request) { { onRequestClick(request) } }
            )
            // Divider between rows, none after the last one
            if (index < requestsState.value.requests.size - 1) {
                HorizontalDivider(
                    modifier = androidx.compose.ui.Modifier.padding(start = 84.dp),
                    thickness = 0.5.dp,
                    color = ThemeColors.dividerColor()
                )
            }
        }
    }
}
