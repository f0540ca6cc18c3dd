package ui.userprofile

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun PhotoPreviewScreenFromUrls(
    photoUrls: List<String>,
    initialPage: Int,
    onDismiss: () -> Unit
) {
    PhotoPreviewScreenInternal(photos = photoUrls, initialPage = initialPage, onDismiss = onDismiss)
}

/**
 * Photo preview screen.
 *
 * Full-screen photo pager on a black background. The shown page is tracked in a
 * local `currentPage` state that is kept in step with the pager state.
 */
@Composable
fun PhotoPreviewScreenInternal(photos: List<String>, initialPage: Int, onDismiss: () -> Unit) {
    // Grid mode shows all photos as thumbnails instead of the pager.
    val gridMode = remember { mutableStateOf(false) }
    val currentPage = remember { mutableIntStateOf(initialPage) }

    // The page count comes from photos.size, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(initialPage = initialPage) { photos.size }

    // Reading the pager's settled page here makes this key change once each page switch ends, so
    // the effect below copies it into currentPage.
    val pageFromEffect = pagerState.settledPage
    LaunchedEffect(pageFromEffect) { currentPage.intValue = pagerState.settledPage }

    // A page picked in the grid moves the pager there once the grid closes.
    LaunchedEffect(currentPage.intValue, gridMode.value) {
        if (!gridMode.value && pagerState.currentPage != currentPage.intValue) {
            pagerState.animateScrollToPage(currentPage.intValue)
        }
    }

    Scaffold(
        topBar = { PhotoPreviewTopBarLambda(photos, currentPage, onDismiss, pagerState, gridMode) },
        containerColor = Color.Black
    ) { paddingValues ->
        PhotoPreviewContent(photos, pagerState, gridMode, currentPage)(paddingValues)
    }
}
