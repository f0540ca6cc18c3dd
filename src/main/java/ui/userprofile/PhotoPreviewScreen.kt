package ui.userprofile

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
    var backRequested by remember { mutableStateOf(false) }
    var currentPage by remember { mutableIntStateOf(initialPage) }

    // The page count comes from photos.size, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(initialPage = initialPage) { photos.size }

    // Reading the pager's page here makes this key change on every page switch, so the effect
    // below copies it into currentPage.
    val pageFromEffect = pagerState.currentPage
    LaunchedEffect(pageFromEffect) { currentPage = pagerState.currentPage }

    val currentPageValue = currentPage
    val shouldDismissValue = backRequested
    // Keyed on backRequested too, so a back request restarts this effect and the scroll is
    // skipped.
    LaunchedEffect(currentPageValue, shouldDismissValue) {
        // Moves the pager to the tracked page when they differ.
        if (!backRequested && pagerState.currentPage != currentPage) {
            pagerState.animateScrollToPage(currentPage)
        }
    }

    Scaffold(
        topBar = {
            PhotoPreviewTopBarLambda(photos, currentPage, onDismiss, pagerState) {
                backRequested = it
            }
        },
        containerColor = Color.Black
    ) { paddingValues ->
        PhotoPreviewContent(photos, pagerState, backRequested, currentPage) { backRequested = it }
    }
}
