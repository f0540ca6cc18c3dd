package ui.userprofile

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoPreviewTopBarLambda(
    photos: List<String>,
    pageIndex: MutableIntState,
    onBack: () -> Unit,
    pagerState: PagerState,
    uiVisible: MutableState<Boolean>
) {
    // The half-transparent black bar leaves the photo behind it visible. The title and actions
    // share the same pageIndex, so both reflect the same page.
    TopAppBar(
        title = { Text("${pageIndex.intValue + 1} / ${photos.size}", color = Color.White) },
        // The close button and the grid toggle draw this package's icon bodies.
        navigationIcon = { IconButton(onClick = onBack) { DrawBody(PhotoPreviewSingletons.closeIcon) } },
        actions = {
            // Entering the grid marks the page being viewed; leaving it, the screen scrolls the pager
            // to the page picked there.
            IconButton(onClick = {
                if (!uiVisible.value) pageIndex.intValue = pagerState.currentPage
                uiVisible.value = !uiVisible.value
            }) { DrawBody(ViewModeIconLambda(uiVisible)) }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black.copy(alpha = 0.5f))
    )
}
