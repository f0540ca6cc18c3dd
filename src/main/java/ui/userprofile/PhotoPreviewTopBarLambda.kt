package ui.userprofile

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import altatro.IconButtonContent
import app.ui.actions.ComposeRenderer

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
        title = { ChatContent(photos, pageIndex) },
        navigationIcon = { IconButtonContent(onBack, 2) },
        actions = { ComposeRenderer(pagerState, uiVisible, pageIndex) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black.copy(alpha = 0.5f))
    )
}
