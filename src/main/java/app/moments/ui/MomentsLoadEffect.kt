/*
 * Runs startup work for the moments screen. It fetches moments only when none are held and no load
 * is running, then refreshes the unread badge. When the intro is not showing, it sets
 * isPageLoading to true after 500 ms.
 */
package app.moments.ui

import ads.NotificationBadge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.ui.moments.MomentsViewModel
import kotlinx.coroutines.delay

@Composable
private fun MomentsLoadEffect(viewModel: MomentsViewModel, notificationBadge: NotificationBadge, showIntro: Boolean, momentsState: State<MomentsUiState>, isPageLoading: MutableState<Boolean>) {
    // Keyed on Unit, the effect starts once per entry into composition, so later changes to
    // showIntro do not restart it.
    LaunchedEffect(Unit) {
                        if (momentsState.value.moments.isEmpty() && !momentsState.value.isLoading) {
                            viewModel.loadMoments()
                        }
                        NotificationBadge.refreshUnread(notificationBadge)

                        if (!showIntro) {
                            delay(500)
                            isPageLoading.value = true
                        }
                    }
}
