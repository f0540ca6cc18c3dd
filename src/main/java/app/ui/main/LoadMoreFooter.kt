package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.AsyncState
import app.state.LoadingState

internal class LoadMoreFooter(
    private val loadState: State<AsyncState>,
    private val canLoadMore: State<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags show no forced recomposition and the composer is skipping, the
        // previous footer is kept unchanged.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -434094979,
                changed,
                -1,
                "com.weather.react.ui.main.NearbyPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NearbyPage.kt:848)",
            )
        }
        // The bottom spacing is 16dp plus the navigation bar inset, so the footer stays above the
        // system bar.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Loading takes precedence over canLoadMore, so the spinner shows even when more pages
            // remain.
            if (loadState.value is LoadingState) {
                // Each branch uses a distinct group key, so switching branches replaces the footer
                // content instead of reusing the other branch's slots.
                composer.startReplaceGroup(-1381139164)
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
                Text(
                    text = "加载更多...",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                composer.endReplaceGroup()
            } else if (canLoadMore.value) {
                composer.startReplaceGroup(-1380736722)
                Text(
                    text = "上拉加载更多",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                composer.endReplaceGroup()
            } else {
                // When nothing is loading and no more pages remain, the footer is empty. The empty
                // group keeps the group structure the same on every branch.
                composer.startReplaceGroup(-1380463798)
                composer.endReplaceGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
