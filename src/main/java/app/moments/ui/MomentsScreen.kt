/*
 * Builds the moments feed screen around a MomentsViewModel whose state flow drives the list. Local
 * remembered states are created here and shared by reference between the bottom bar and the list
 * content, so a change made by one is seen by the other. Three effects drive loading: a
 * first-composition load and badge refresh, a refresh each time the screen becomes visible, and a
 * load-more whenever the list can no longer scroll forward. A one-time intro sheet is shown until
 * the user confirms it, and that choice is stored in shared preferences.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.NotificationBadge
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.MomentsViewModel
import app.region.ThemeColors.backgroundColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToCreate: () -> Unit,
    onNavigateToReport: (String, String, String) -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int) -> Unit,
    onNavigateToMomentDetail: (String, String, Boolean) -> Unit,
    onNavigateToMomentInteractions: () -> Unit,
    onNavigateToSomething: (() -> Unit)?,
    onNavigateToOther: (() -> Unit)?,
    isVisible: Boolean,
    onLoadMore: (() -> Unit)?,
    momentsViewModel: MomentsViewModel?
) {
    // Callers without a view model of their own (the alerts tab passes null) get the screen's.
    val viewModel: MomentsViewModel = momentsViewModel ?: viewModel()
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    val pullRefreshState = rememberPullToRefreshState()
  // The badge instance is kept across recompositions; its unreadCount flow feeds the list.
  val notificationBadge = remember { NotificationBadge.getInstance(context) }
  val unreadCount by notificationBadge.unreadCount.collectAsState()
  val scope = rememberCoroutineScope()
  val addFollowUpSheet = remember { mutableStateOf(false) }
  val selectedMoment = remember { mutableStateOf<Moment?>(null) }
  // progress is the comment bar's open flag and pollVoteCounts the comment replied to: the list
  // sets both when a card asks for comment input, and the bar reads them.
  val pollVoteCounts = remember { mutableStateOf<MomentComment?>(null) }
  val sendingComment = remember { mutableStateOf(false) }
  val createPostText = remember { mutableStateOf("") }
  val progress = remember { mutableStateOf(false) }
  // Height value shared by the bottom bar and the list, starting at 0.
  val followUpListHeight = remember { mutableIntStateOf(0) }
    val preferences = remember { context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE) }
    // Read once when first composed; later writes to the preference do not change this value until
    // the screen is recreated.
    val hasViewedIntro = remember { preferences.getBoolean("moments.hasViewedIntro", false) }

  // Initialize viewModel if needed
    LaunchedEffect(Unit) {
        // Loads only when the state has no moments, so a view model that already holds moments is
        // not reloaded.
        if (state.moments.isEmpty()) {
            viewModel.loadMoments()
        }
        notificationBadge.refresh()
        if (!hasViewedIntro) {
            addFollowUpSheet.value = true
        }
    }
    // Restarts whenever isVisible changes; becoming visible refreshes and calls onLoadMore if
    // given, becoming hidden does nothing.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            viewModel.refresh()
            onLoadMore?.invoke()
        }
    }
    LaunchedEffect(listState) {
        snapshotFlow { listState.canScrollForward }
            .collect { canScrollForward ->
                if (!canScrollForward && state.moments.isNotEmpty()) {
                    // Reached when the end of the list is hit; the emptiness check matters because
                    // canScrollForward is also false for an empty list.
                    viewModel.loadMore()
                }
            }
    }

            Scaffold(
            topBar = {
            MomentsTopBar(onNavigateBack, onNavigateToCreate)
    },
            bottomBar = {
            MomentsScreenContent(viewModel, context, progress, scope, sendingComment, createPostText, pollVoteCounts, followUpListHeight)
    },
            containerColor = backgroundColor(),
            content = { padding ->
            MomentsListContent(padding, viewModel, pullRefreshState, state, progress, selectedMoment, pollVoteCounts, listState, unreadCount, onNavigateToMomentInteractions, context, onNavigateToReport, onNavigateToUserProfile, onNavigateToPhotoViewer, followUpListHeight)
    },
    )

    if (addFollowUpSheet.value) {
        // Confirming persists the flag so the sheet stays hidden on later visits; the other
        // callback only hides it for this composition.
        MomentsIntroSheet(
            {
                preferences.edit { putBoolean("moments.hasViewedIntro", true) }
                addFollowUpSheet.value = false
            },
            { addFollowUpSheet.value = false }
        )
    }
}
