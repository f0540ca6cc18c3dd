/*
 * Chooses what the reports area shows from the current UI state: a centred spinner, an empty view,
 * or the paginated list, whose load-more requests go to the view model.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.state.MyReportsUiState
import com.weather.react.viewmodel.MyReportsViewModel

/* ═══════════════════════════════════════════════════════════════
   MY REPORTS SCREEN CONTENT
   ═══════════════════════════════════════════════════════════════ */
@Composable
internal fun MyReportsScreenContent(
    reportsState: State<MyReportsUiState>,
    paddingValues: PaddingValues,
    viewModel: MyReportsViewModel,
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        val reportsUiState = reportsState.value

        when {
            // The spinner replaces the list only on a first load; if reports are already shown
            // during loading, the list stays. Loading with no reports shows the spinner rather
            // than the empty view.
            reportsUiState.isLoading && reportsUiState.reports.isEmpty() -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            reportsUiState.reports.isEmpty() -> {
                EmptyReportsView()
            }

            else -> {
                // A null pagination counts as having no more pages, so no footer is shown.
                ReportsList(
                    reports = reportsUiState.reports,
                    hasMore = reportsUiState.pagination?.hasMore ?: false,
                    isLoadingMore = reportsUiState.isLoadingMore,
                    onLoadMore = viewModel::loadMore,
                )
            }
        }
    }
}
