/*
 * Lays out the body of the profile screen inside a pull-to-refresh container and shows one of
 * three states taken from the shared UI state: a spinner while the first load runs, an error panel
 * with a retry button when no profile exists, or a scrolling column of profile cards. Data comes
 * in through State holders that are read during composition, so a change to uiState,
 * membershipState or the sponsor list recomposes the matching part. Clicks and gestures go back
 * out through the view model or through the callbacks that were passed in.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.services.MembershipService
import com.weather.react.services.SponsorBrandService
import com.weather.react.viewmodel.ProfileViewModel
import app.state.ProfileUiState
import app.navigation.Navigator
import app.banner.BannerState
import app.theme.cardContainerColor

@Composable
fun ProfileScaffoldContent(
    paddingValues: PaddingValues,
    viewModel: ProfileViewModel,
    membershipService: MembershipService,
    altaTroService: SponsorBrandService,
    pullToRefreshState: PullToRefreshState,
    uiState: State<ProfileUiState>,
    onRefresh: () -> Unit,
    onSettingsClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onSwitchChange: (CurrentProfileResponse) -> Unit,
    membershipState: State<MembershipStatusResponse?>,
    navigator: Navigator,
    bannerState: BannerState,
    onLogoutClick: () -> Unit,
    sponsorState: State<Any?>,
    onEditClick: () -> Unit,
    context: Context,
    onRetry: () -> Unit,
    listState: State<Any?>,
    sponsorListState: State<List<Any?>>
) {
    // The pull gesture calls viewModel.refresh with both services directly; onRefresh goes to
    // AltaTroList instead.
    PullToRefreshBox(
        isRefreshing = uiState.value.isRefreshing,
        onRefresh = { viewModel.refresh(membershipService, altaTroService) },
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        state = pullToRefreshState
    ) {
        // The profile is held in a local so the compiler can smart-cast it to non-null in the else
        // branch, where it goes to UserInfoCard and into the switch callback.
        val profile = uiState.value.profile
        when {
            // This branch must stay before the plain null check below. Otherwise a first load with
            // no profile yet would show the error panel instead of the spinner. While loading with
            // a profile already present, the code falls through to the cards.
            uiState.value.isLoading && profile == null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            // Reached when no profile exists and loading has stopped. The message falls back to a
            // fixed text when uiState carries no error.
            profile == null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("😔", fontSize = 48.sp)
                        Text(
                            text = uiState.value.error ?: "无法加载用户资料",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Retry calls loadProfile instead of refresh, so the membership and
                        // sponsor services take no part in this path.
                        Button(onClick = { viewModel.loadProfile() }) {
                            RetryButtonLabel()
                        }
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp)
                ) {
                    // The switch callback is wrapped in a lambda that captures the non-null
                    // profile, so UserInfoCard calls it with no arguments.
                    UserInfoCard(
                        profile,
                        membershipState.value,
                        onAvatarClick,
                        { onSwitchChange(profile) }
                    )
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
                    ) {
                        // The sponsor State holder is passed itself, not its value, so its reads
                        // are tracked inside the account card rather than in this column.
                        ProfileAccountCardContent(navigator, bannerState, onLogoutClick, sponsorState)
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
                    ) {
                        // membershipState goes in here as the State holder, but UserInfoCard above
                        // receives only its current value.
                        ProfileSettingsCardContent(onEditClick, context, onRetry, membershipState, listState)
                    }
                    // The sponsor list value is read at this call, so a change to sponsorListState
                    // recomposes this column.
                    AltaTroList(sponsorListState.value, onRefresh, onSettingsClick)
                }
            }
        }
    }
}
