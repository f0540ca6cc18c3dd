package ui.userprofile

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import altatro.ChangePhoneCallbackRef
import app.ui.actions.ComposeRenderer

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
        // The close button and the grid toggle are composable-lambda bodies (scope, composer, flags).
        navigationIcon = { (ChangePhoneCallbackRef(onBack, 2) as (Composer, Int) -> Unit)(currentComposer, 0) },
        actions = { (ComposeRenderer(pagerState, uiVisible, pageIndex) as (RowScope, Composer, Int) -> Unit)(this, currentComposer, 0) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black.copy(alpha = 0.5f))
    )
}
