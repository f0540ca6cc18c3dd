/*
 * Renders the main screen's body for the selected tab, inside the padding the enclosing scaffold
 * supplies. The class is a composable function object taking PaddingValues, so an instance can be
 * passed wherever a `@Composable (PaddingValues) -> Unit` content lambda is expected. The integer
 * in selectedTab indexes LabelItem.entries and picks one of four pages. Each page gets callbacks
 * built from navController and a fixed integer. The Messages page also gets a callback over the
 * shared menuExpanded state.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.ProfileViewModel
import ui.friends.StateResetAction

/**
 * Both MutableStates are owned by the caller. selectedTab is only read here, and menuExpanded is
 * only handed to the Messages page's reset callback.
 */
internal class MainTabContent(
	private val navController: NavHostController,
	private val conversationsViewModel: ConversationsViewModel,
	private val profileViewModel: ProfileViewModel,
	private val selectedTab: MutableState<Int>,
	private val menuExpanded: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

	@Composable
	override fun invoke(p1: PaddingValues) {
		// fillMaxSize comes before padding, so the Box takes the whole area and then insets its
		// content by p1.
		Box(modifier = Modifier.fillMaxSize().padding(p1), contentAlignment = Alignment.TopStart) {
			// Reading selectedTab.value makes this recompose on every tab change. A value outside
			// 0 until LabelItem.entries.size throws IndexOutOfBoundsException. When a branch
			// leaves composition its remembered callbacks are dropped, and they are rebuilt when
			// the tab is selected again.
			when (LabelItem.entries[selectedTab.value]) {
				LabelItem.NEARBY -> {
					// Keying on navController means a new controller instance yields fresh
					// callbacks instead of ones bound to the old controller.
					val onOpenChat = remember(navController) {
						NavigateAction(navController, 1)
					}
					val onOpenFriends = remember(navController) {
						NavigateAction(navController, 2)
					}
					val onOpenProfile = remember(navController) {
						RouteNavigationLambda(navController, 0)
					}
					NearbyPage(
						onNavigate = onOpenChat,
						onBack = onOpenFriends,
						onMessage = onOpenProfile,
					)
				}
				LabelItem.MESSAGES -> {
					val onOpenChat = remember(navController) {
						NavigateAction(navController, 3)
					}
					val onOpenProfile = remember(navController) {
						RouteNavigationLambda(navController, 1)
					}
					val onOpenFriends = remember(navController) {
						NavigateAction(navController, 4)
					}
					// Unlike the others, this remember has no key, so it keeps the menuExpanded
					// state captured the first time this branch composes.
					val onDone = remember {
						StateResetAction(11, menuExpanded) as () -> Unit
					}
					// Arguments are positional, so each callback's meaning depends on
					// MessagesPage's parameter order. The null fills its second parameter.
					MessagesPage(
						conversationsViewModel,
						null,
						onOpenChat,
						onOpenProfile,
						onOpenFriends,
						onDone
					)
				}
				LabelItem.VISITORS -> {
					val onOpenProfile = remember(navController) {
						NavigateAction(navController, 5)
					}
					val onOpenNearby = remember(navController) {
						RouteNavigationLambda(navController, 2)
					}
					VisitorsPage(onOpenProfile, onOpenNearby)
				}
				LabelItem.PROFILE -> {
					val onSettings = remember(navController) {
						NavigateAction(navController, 6)
					}
					val onBrandList = remember(navController) {
						NavigateAction(navController, 7)
					}
					val onMyBrand = remember(navController) {
						NavigateAction(navController, 8)
					}
					val onMyPhotos = remember(navController) {
						NavigateAction(navController, 9)
					}
					val onEditProfile = remember(navController) {
						NavigateAction(navController, 10)
					}
					val onMembership = remember(navController) {
						NavigateAction(navController, 11)
					}
					val onMembershipActivity = remember(navController) {
						NavigateAction(navController, 12)
					}
					val onQrCode = remember(navController) {
						NavigateAction(navController, 13)
					}
					val onMoments = remember(navController) {
						NavigateAction(navController, 14)
					}
					val onUserClick = remember(navController) {
						RouteNavigationLambda(navController, 3)
					}
					// Sixteen positional arguments, with nulls in the second to fourth and
					// fourteenth and fifteenth slots. Reordering ProfilePage's parameters shifts
					// which callback lands where, so keep this list aligned with it.
					ProfilePage(
						profileViewModel,
						null,
						null,
						null,
						onSettings,
						onBrandList,
						onMyBrand,
						onMyPhotos,
						onEditProfile,
						onMembership,
						onMembershipActivity,
						onQrCode,
						onMoments,
						null,
						null,
						onUserClick
					)
				}
			}
		}
	}
}
