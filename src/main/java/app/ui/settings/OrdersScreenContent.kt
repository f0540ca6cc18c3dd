/*
 * Chooses what the orders screen body shows from the current orders state: a centred spinner, an
 * empty view, or a paged list wired to the view model for loading more. The state is read on each
 * composition, so updates to it recompose this content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.state.OrdersUiState
import com.weather.react.viewmodel.OrdersViewModel
import ui.friends.ActionRunnable

class OrdersScreenContent(
    private val viewModel: OrdersViewModel,
    private val uiState: State<OrdersUiState>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Branches are tried in order: with isLoading true and zero orders the spinner wins,
            // but isLoading true with, say, 3 orders falls through to the list.
            when {
                uiState.value.isLoading && uiState.value.orders.isEmpty() -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                uiState.value.orders.isEmpty() -> {
                    EmptyOrdersView()
                }
                else -> {
                    // Kept across recompositions and rebuilt only when the view model changes.
                    val loadMore = remember(viewModel) { ActionRunnable(viewModel, 15) }
                    OrdersList(
                        orders = uiState.value.orders,
                        hasMore = uiState.value.pagination?.hasMore ?: false,
                        isLoadingMore = uiState.value.isLoadingMore,
                        onLoadMore = { loadMore() }
                    )
                }
            }
        }
    }
}
