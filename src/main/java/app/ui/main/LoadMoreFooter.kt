/*
 * Renders the footer of a paginated list. While the load state is a LoadingState it shows a
 * spinner with a loading label; otherwise it shows a pull-up hint only when more items can be
 * loaded. Both inputs are State objects read inside the composable, so a change to either one
 * recomposes the footer.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.AsyncState
import app.state.LoadingState

@Composable
internal fun LoadMoreFooter(
    loadState: State<AsyncState>,
    canLoadMore: State<Boolean>,
) {
        // The navigation-bar inset keeps the footer above the system bar, and the 8dp spacing
        // separates the spinner from its label.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The loading check comes first, so the hint stays hidden during a load even when
            // canLoadMore is true.
            if (loadState.value is LoadingState) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
                Text(
                    text = "加载更多...",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else if (canLoadMore.value) {
                // When nothing is loading and canLoadMore is false, the Column stays empty but
                // still takes up its bottom padding and inset height.
                Text(
                    text = "上拉加载更多",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
}
