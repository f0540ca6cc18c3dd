/*
 * Builds the signed-in user's profile tab. ProfilePage resolves its membership service, brand
 * service and config manager, using the shared instances when none are passed. It collects their
 * flows, together with the view model's UI state, as Compose State objects. On first composition
 * it loads the profile, runs the brand step and then loads membership. A pull-to-refresh calls
 * ProfileViewModel.refresh, which reloads the profile and the brands with force and then launches
 * a membership load. The body shows a loading or error view while no profile exists. Once a
 * profile exists it shows UserInfoCard, the membership card, a ProfileMenuItem list and the
 * AltaTroList brand card.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import com.weather.react.services.SponsorBrandService
import com.weather.react.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * Own profile tab: profile card, membership entries, menu and sponsor brands, with pull-to-refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilePage(
    viewModel: ProfileViewModel,
    membershipService: MembershipService?,
    sponsorBrandService: SponsorBrandService?,
    appConfigManager: AppConfigManager?,
    onSettingsClick: () -> Unit,
    onBrandListClick: () -> Unit,
    onMyBrandClick: () -> Unit,
    onMyPhotosClick: () -> Unit,
    onEditProfileClick: () -> Unit,
    onMembershipClick: () -> Unit,
    onMembershipActivityClick: () -> Unit,
    onQrCodeClick: () -> Unit,
    onMomentsClick: () -> Unit,
    onAvatarClick: (() -> Unit)?,
    onLogout: (() -> Unit)?,
    onUserClick: (String) -> Unit,
) {
    // The context is captured here because profileMembershipCard, which receives it, is called
    // outside the composable lambdas that could read LocalContext themselves.
    val context = LocalContext.current
    // Each null service or manager argument is replaced by the instance its getInstance returns,
    // so tests or callers can inject their own.
    val membership = membershipService ?: MembershipService.getInstance()
    val brands = sponsorBrandService ?: SponsorBrandService.getInstance()
    val config = (appConfigManager ?: AppConfigManager.getInstance()).config.collectAsState()
    // These stay State objects rather than delegated values, so the code reads .value at the point
    // of use and can hand the membership and config State objects on unchanged.
    val uiState = viewModel.state.collectAsState()
    val membershipState = membership.stateView.collectAsState()
    val brandList = brands.brandsState.collectAsState()

    // The three steps run in sequence in one coroutine: membership.load starts only after the
    // brand step returns. Keying on viewModel reruns all three only if a different view model is
    // passed in.
    LaunchedEffect(viewModel) {
        viewModel.loadProfile(false)
        BranchingSuspendLambda(brands, brandList, 3).invoke(this)
        membership.load()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我的") },
                actions = {
                    IconButton(onClick = onQrCodeClick) { Icon(Icons.Outlined.QrCode, "二维码") }
                    IconButton(onClick = onSettingsClick) { Icon(Icons.Outlined.Settings, "设置") }
                },
            )
        },
    ) { padding ->
        val profile = uiState.value.profile
        // The refreshing indicator follows uiState.isRefreshing, so it disappears only when the
        // view model clears that flag.
        PullToRefreshBox(
            isRefreshing = uiState.value.isRefreshing,
            onRefresh = { viewModel.refresh(membership, brands) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = rememberPullToRefreshState(),
        ) {
            // A null profile shows a spinner while loading. Otherwise it shows the error, or a
            // default message when the error is null, together with a retry button that forces a
            // reload.
            if (profile == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (uiState.value.isLoading) CircularProgressIndicator()
                    else Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(uiState.value.error ?: "无法加载用户资料", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Button(onClick = { viewModel.loadProfile(true) }) { RetryButtonLabel() }
                    }
                }
            } else {
                // The column scrolls as a whole and spaces its cards 30dp apart.
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(30.dp)) {
                    // When onAvatarClick is null, tapping the avatar opens profile editing.
                    // Tapping elsewhere on the row opens the user's own profile by userId.
                    UserInfoCard(profile, membershipState.value, onAvatarClick ?: onEditProfileClick) { onUserClick(profile.userId) }
                    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
                        profileMembershipCard(membershipState, config, context, onMembershipClick, onMembershipActivityClick)
                    }
                    // Only the last menu entry turns its divider off, so a divider separates each
                    // pair of entries but none follows the last one.
                    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
                        ProfileMenuItem(Icons.Outlined.Edit, Color(0xFF2196F3), "编辑资料", onClick = onEditProfileClick)
                        ProfileMenuItem(Icons.Outlined.Collections, Color(0xFF009688), "我的相册", onClick = onMyPhotosClick)
                        ProfileMenuItem(Icons.Outlined.Image, Color(0xFF9C27B0), "动态", onClick = onMomentsClick)
                        ProfileMenuItem(Icons.Outlined.Storefront, Color(0xFFFF9800), "我的品牌", onClick = onMyBrandClick, showDivider = false)
                    }
                    // The brand list is read on each recomposition, so AltaTroList redraws when
                    // the brand service emits a new list.
                    AltaTroList(brandList.value, onBrandListClick, onMyBrandClick)
                }
            }
        }
    }
}

/** Own profile card: avatar, nickname, id and membership state; tapping the row opens the profile. */
@Composable
fun UserInfoCard(
    profile: CurrentProfileResponse,
    membership: MembershipStatusResponse?,
    onAvatarClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The avatar has its own clickable inside the clickable row. A tap on the avatar is consumed
    // there and runs onAvatarClick, not the row's onClick.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = profile.avatar,
            contentDescription = profile.nickname,
            modifier = Modifier.size(64.dp).clip(CircleShape).clickable(onClick = onAvatarClick),
        )
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(profile.nickname, style = MaterialTheme.typography.titleLarge)
            Text("ID: ${profile.userId}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The "Pro 会员" label appears only when isActive is exactly true. A null membership or
            // a false flag shows nothing.
            if (membership?.isActive == true) Text("Pro 会员", style = MaterialTheme.typography.labelSmall, color = Color(0xFFFFC107))
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}

@Composable
@JvmName("ProfileMenuItem")
fun ProfileMenuItem(
    icon: ImageVector,
    tint: Color,
    title: String,
    subtitle: String? = null,
    badgeCount: Int = 0,
    onClick: () -> Unit,
    showDivider: Boolean = true,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = tint)
        Spacer(Modifier.width(12.dp))
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // A badge appears only when badgeCount is above 0, so 0 and negative counts hide it.
        if (badgeCount > 0) Badge { Text(badgeCount.toString()) }
        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // The 52dp inset is 16dp row padding, 24dp default icon size and 12dp spacer, so the divider
    // starts under the title text.
    if (showDivider) HorizontalDivider(Modifier.padding(start = 52.dp))
}

/** Sponsor brands card: a row of logos, or the entry to join as a sponsor. */
@Composable
fun AltaTroList(brands: List<*>, onViewAll: () -> Unit, onJoin: () -> Unit) {
    // The brand list is typed List<*>, so element types are not checked here, and AltaTroContent
    // receives the list as given.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
        with(AltaTroContent(brands, onViewAll, onJoin)) { invoke() }
    }
}

// Pull-to-refresh: the profile (forced), the brands and the membership state.
fun ProfileViewModel.refresh(membership: MembershipService, brands: SponsorBrandService) {
    // Profile and brands are both reloaded with force = true, unlike the first load, which passes
    // false for the profile.
    loadProfile(true)
    brands.loadBrands(true)
    // The membership load runs in viewModelScope, so refresh returns at once and the load is not
    // tied to the page's composition.
    viewModelScope.launch { membership.load() }
}

/**
 * The retry button's label, drawn inside the error view's Button.
 */
@Composable
fun RetryButtonLabel() {
    Text("重试")
}
