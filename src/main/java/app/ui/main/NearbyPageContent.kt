/*
 * Builds the nearby-people page body as a callable that receives the scaffold padding, stacking a
 * filter bar, location-permission banners, and then either a centered notice or a pull-to-refresh
 * list. Every shown value comes from State holders the caller owns, so the class keeps no state
 * and each invocation reads them afresh. Filter-bar callbacks are small objects wrapping the view
 * model, often with uiState or one MutableState flag, told apart by an integer argument. Location
 * permission decides the lower half, and the list is delegated to NearbyListContent2.
 */
package app.ui.main

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.ActionHandler
import app.state.AsyncState
import app.state.NearbyFilters
import app.state.LoadingState
import com.weather.react.viewmodel.NearbyViewModel
import ui.friends.ActionRunnable
import ui.nearby.FilterBar
import ui.nearby.NearbyBanners
import kotlin.jvm.functions.Function3

@OptIn(ExperimentalMaterial3Api::class)
internal class NearbyPageContent(
    private val nearbyViewModel: NearbyViewModel,
    private val uiState: State<NearbyFilters>,
    private val query: String,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val pullRefreshState: PullToRefreshState,
    private val selectionState: MutableState<Boolean>,
    private val bookmarkState: MutableState<Boolean>,
    private val filterState: MutableState<Boolean>,
    private val clearState: MutableState<Boolean>,
    private val scrollState: MutableState<Boolean>,
    private val locationGrantedState: MutableState<Boolean>,
    private val rationaleShownState: MutableState<Boolean>,
    private val loadState: State<AsyncState>,
    private val listState: LazyListState,
    private val nearbyItemsState: State<List<NearbyUserDto>>,
    private val errorState: State<String?>,
    private val isCompact: Boolean,
    private val pageSize: Int,
    private val onRetry: () -> Unit,
    private val onItemClick: (NearbyUserDto) -> Unit,
    private val mapItemsState: State<List<NearbyAvatarItem>>,
    private val gridState: LazyGridState
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * The padding goes on the column so the whole page sits inside the scaffold's content area,
     * and the composer given here is handed on to NearbyListContent2.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, intValue: Int) {
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // Reading uiState.value inside this content ties the filter bar to the current
            // NearbyFilters, so a new value in uiState shows up when the content recomposes.
            val filters = uiState.value
            // Callbacks are created anew on each run, and objects of the same class differ only by
            // their integer argument. For example, NearbyFilterUpdater with 1, 2 and 3 serves
            // online, face and body. Each ScreenLambdaC also carries its own flag, from
            // selectionState for the query to scrollState for the sort, while favorites uses
            // MultiCallback, which gets the view model but not uiState.
            FilterBar(
                showFavoritesOnly = filters.isFavoriteOnly,
                onToggleFavorites = MultiCallback(nearbyViewModel, 2),
                showOnlineOnly = filters.isOnlineOnly,
                onToggleOnline = NearbyFilterUpdater(nearbyViewModel, uiState, 1),
                showAvatarFaceOnly = filters.avatarContainsFaceOnly,
                onToggleFace = NearbyFilterUpdater(nearbyViewModel, uiState, 2),
                showAvatarBodyOnly = filters.avatarContainsBodyOnly,
                onToggleBody = NearbyFilterUpdater(nearbyViewModel, uiState, 3),
                query = query,
                onQueryChanged = ScreenLambdaC(nearbyViewModel, uiState, selectionState, 2),
                selectedSports = filters.selectedSports,
                onSportsSelectedChanged = ScreenLambdaC(nearbyViewModel, uiState, bookmarkState, 3),
                selectedEntertainment = filters.selectedEntertainment,
                onEntertainmentSelectedChanged = ScreenLambdaC(nearbyViewModel, uiState, filterState, 4),
                categories = filters.selectedRoles,
                onCategorySelectedChanged = ScreenLambdaC(nearbyViewModel, uiState, clearState, 0),
                isUpdating = filters.showNewFaces,
                onNewFacesOnlyChanged = NearbyFilterUpdater(nearbyViewModel, uiState, 0),
                onSortSelectedChanged = ScreenLambdaC(nearbyViewModel, uiState, scrollState, 1),
                null
            )

            // 权限请求横幅
            val locationGranted = locationGrantedState.value
            val rationaleShown = rationaleShownState.value
            // Not granted and no rationale yet gives the request banner, wired to the permission
            // launcher. Not granted after the rationale gives the denied banner, whose action uses
            // the context. Granted shows neither banner.
            if (!locationGranted && !rationaleShown) {
                NearbyBanners.LocationPermissionRequestBanner(
                    onRequestPermission = PermissionRequestAction(permissionLauncher, 0),
                    null
                )
            } else if (!locationGranted && rationaleShown) {
                NearbyBanners.LocationPermissionDeniedBanner(
                    onOpenSettings = ActionHandler(context, 3),
                    null
                )
            }

            // Without permission the notice takes all remaining space, and the refresh box and
            // list are not composed at all.
            if (!locationGranted) {
                Box(
                    modifier = Modifier.Companion.fillMaxSize(),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    Text(
                        text = "需要定位权限才能查看附近的人",
                        modifier = Modifier.Companion.padding(32.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // The indicator shows only while loadState holds a LoadingState; any other
                // AsyncState hides it.
                val isRefreshing = loadState.value is LoadingState
                // The caller-owned pullRefreshState is reused here, and a pull runs an
                // ActionRunnable built on the view model.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = ActionRunnable(nearbyViewModel, 6),
                    modifier = Modifier.Companion.fillMaxSize(),
                    state = pullRefreshState
                ) {
                    // State holders rather than their values are passed, so NearbyListContent2
                    // reads items, error, map items and load state itself. It runs with this box's
                    // scope and the same composer, and it gets uiState as nearbyState, so the list
                    // and the filter bar see the same filters.
                    NearbyListContent2(
                        listState = listState,
                        nearbyItems = nearbyItemsState,
                        error = errorState,
                        isCompact = isCompact,
                        pageSize = pageSize,
                        context = context,
                        onRetry = onRetry,
                        onItemClick = onItemClick,
                        mapItems = mapItemsState,
                        loadState = loadState,
                        gridState = gridState,
                        nearbyState = uiState
                    ).invoke(this, composer, 0)
                }
            }
        }
    }
}
