/*
 * Draws a full-width box with 16dp padding and a circular progress spinner centred in it. The
 * object can be passed wherever a LazyColumn item content lambda is expected.
 */
package app.moments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * UserMomentsScreen.kt 中 item {} 的加载指示器内容。
 */
object LoadingItemContent : @Composable (LazyItemScope) -> Unit {
    /**
     * The scope parameter is unused, because the spinner needs nothing from the item scope.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
