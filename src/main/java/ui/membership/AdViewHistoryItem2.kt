/*
 * Renders the loading row of the ad-view history list: a spinner centered in a full-width box,
 * plus a one-shot effect that hands the view model to AdViewHistoryEffect.
 */
package ui.membership

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.ui.membership.AdViewHistoryViewModel

/**
 * AdViewHistoryScreen 列表中的加载 item：显示进度指示器，并在首次组合时启动加载 effect。
 */
internal class AdViewHistoryItem2(
    private val viewModel: AdViewHistoryViewModel,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, e.g. item {
     * instance(this) }.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied outside the 24 dp size, so the spinner occupies a 56 dp square
            // (24 + 2 × 16), which sets the row height.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
            )
        }
        // Keyed on Unit, so the next page is asked for once while this item stays composed.
        LaunchedEffect(Unit) { AdViewHistoryEffect(1, viewModel) }
    }
}
