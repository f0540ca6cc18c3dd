/*
 * Chooses what the nearby-people area shows from the load state, the sorted profiles and the
 * current filters. invoke shows a spinner or error text only while no profiles are held, and an
 * empty-state notice when there are none. Otherwise it lays the profiles out as a list or as a
 * two- or three-column grid, depending on displayMode. ConversationListContent and LazyGridContent
 * build the items from the same profiles, callbacks and states, and each is invoked inside the
 * lazy scope. listState drives the list, while both grid modes use filterState, so they share one
 * scroll position.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import app.state.NearbyUiState
import ui.nearby.EmptyState

/**
 * Several constructor values are passed on under other names: distanceEnabled as showActiveDays,
 * backgroundAction as currentUserId, onBlockClick as onFollowClick, daysAllowedActivities as
 * onProfileClick and pageSize as tabsState. baseUrl reaches only the list layout, as
 * locationState.
 */
internal class NearbyListContent2(
    private val listState: LazyListState,
    private val sortedProfiles: State<List<DiscoveryProfile>>,
    private val pageSize: State<NearbyListViewType>,
    private val distanceEnabled: Boolean,
    private val backgroundAction: Int,
    private val context: Context,
    private val onBlockClick: () -> Unit,
    private val daysAllowedActivities: (WholeLinkAnchor) -> Unit,
    private val baseUrl: State<NearbyPeopleData>,
    private val uiState: State<NearbyUiState>,
    private val filterState: LazyGridState,
    private val filters: State<NearbyFilters>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // uiState is read once so that every branch tests the same snapshot, and so the Error
        // branch can smart-cast the value and read its message.
        val uiStateValue = uiState.value
        when {
            // When the state is Loading but profiles are already held, this branch is skipped and
            // the else branch keeps the existing results on screen.
            uiStateValue is NearbyUiState.Loading && sortedProfiles.value.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            // The same holds for Error: the message replaces the content only when the list is
            // empty; otherwise the stale profiles stay visible.
            uiStateValue is NearbyUiState.Error && sortedProfiles.value.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = uiStateValue.message,
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            else -> {
                // An empty list here means the state is neither Loading nor Error. The message,
                // description and icon all switch on isFavoriteOnly, giving a "no favourites yet"
                // notice with a star, or a "no one nearby" notice with a people icon.
                if (sortedProfiles.value.isEmpty()) {
                    EmptyState(
                        message = if (filters.value.isFavoriteOnly) "暂无收藏" else "附近暂无其他用户",
                        description = if (filters.value.isFavoriteOnly) "快去收藏你喜欢的人吧" else "稍后再来看看吧",
                        icon = if (filters.value.isFavoriteOnly) Icons.Outlined.Star else Icons.Outlined.People
                    )
                } else {
                    when {
                        // displayMode is compared as a plain string: "list" gives the column and
                        // "double" the two-column grid. Any other value, an unknown one included,
                        // falls through to the three-column grid.
                        filters.value.displayMode == "list" -> {
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 16.dp),
                                state = listState,
                                contentPadding = PaddingValues(bottom = 24.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // A fresh ConversationListContent is built on each composition and
                                // invoked with this LazyListScope, so its items become the
                                // column's children and take its 16 dp spacing.
                                ConversationListContent(
                                    profiles = sortedProfiles,
                                    showActiveDays = distanceEnabled,
                                    currentUserId = backgroundAction,
                                    context = context,
                                    onFollowClick = onBlockClick,
                                    onProfileClick = daysAllowedActivities,
                                    tabsState = pageSize,
                                    locationState = baseUrl,
                                    uiState = uiState
                                ).invoke(this)
                            }
                        }
                        filters.value.displayMode == "double" -> {
                            // The two-column grid has 12 dp padding on every side and 8 dp gaps.
                            // On a 360 dp wide screen, each column gets (360 − 24 − 8) / 2 = 164
                            // dp.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                state = filterState,
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // variant 0: two-column item layout
                                LazyGridContent(
                                    profiles = sortedProfiles,
                                    showActiveDays = distanceEnabled,
                                    currentUserId = backgroundAction,
                                    context = context,
                                    onFollowClick = onBlockClick,
                                    onProfileClick = daysAllowedActivities,
                                    tabsState = pageSize,
                                    uiState = uiState,
                                    variant = 0
                                ).invoke(this)
                            }
                        }
                        else -> {
                            // The three-column grid has no padding and only 2 dp gaps, so tiles
                            // reach the screen edges. On a 360 dp wide screen, each column gets
                            // (360 − 4) / 3 ≈ 118.7 dp.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                modifier = Modifier.fillMaxSize(),
                                state = filterState,
                                contentPadding = PaddingValues(0.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                horizontalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // variant 1: three-column item layout
                                LazyGridContent(
                                    profiles = sortedProfiles,
                                    showActiveDays = distanceEnabled,
                                    currentUserId = backgroundAction,
                                    context = context,
                                    onFollowClick = onBlockClick,
                                    onProfileClick = daysAllowedActivities,
                                    tabsState = pageSize,
                                    uiState = uiState,
                                    variant = 1
                                ).invoke(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
