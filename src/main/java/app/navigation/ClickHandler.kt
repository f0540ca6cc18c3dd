/*
 * Draws the screen for one navigation destination or one onboarding step, with the integer kind
 * choosing which. For kinds 0 to 22, target is cast to a NavHostController. Each of those screens
 * except kinds 4 and 7 gets callbacks built from that controller plus an integer code, through
 * NavigateAction, NavAction or NavClickAction; kinds 4 and 7 get the controller itself. Kinds that
 * read route arguments expect p2 to be a NavBackStackEntry. Any other kind treats target as an
 * OnboardingViewModel and p2 as an OnboardingStep.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.membership.WebViewScreen
import app.model.OnboardingContainerScreen
import app.model.OnboardingStep
import app.moments.ui.CreateMomentScreen
import app.onboarding.steps.OnboardingAttributesStep
import app.onboarding.steps.OnboardingAvatarStep
import app.onboarding.steps.OnboardingBasicInfoStep
import app.onboarding.steps.OnboardingLocationStep
import app.onboarding.steps.OnboardingPreferencesStep
import app.onboarding.steps.nicknameStep
import app.photos.MyPhotosScreen
import app.core.PhotoViewerState
import app.ui.actions.ViewModelActionLambda
import app.ui.settings.AccountDeletionScreen
import app.ui.settings.BlockedUsersScreen
import app.ui.settings.ChangePhoneScreen
import app.ui.settings.FriendPrivacySettingsScreen
import app.ui.settings.MyReportsScreen
import app.ui.settings.OrdersScreen
import app.ui.settings.devicesScreen
import app.ui.settings.membershipPurchasesScreen
import app.ui.settings.teenagerModeScreen
import com.weather.react.ui.onboarding.OnboardingViewModel
import report.ui.ReportMomentScreen
import report.ui.ReportUserScreen
import ui.membership.AdViewHistoryScreen
import ui.membership.GiftCardHistoryScreen
import ui.membership.InviteManagementScreen
import ui.membership.MediaData
import ui.membership.MediaHeader
import ui.membership.MembershipRewardsHistoryScreen
import ui.membership.SocialShareHistoryScreen
import ui.membership.UseInviteCodeScreen
import ui.userprofile.PhotoPreviewScreenFromUrls

// Content of one navigation destination (or onboarding step), selected by kind.
class ClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) {

	/**
	 * The (AnimatedContentScope, Any?) shape lets one instance act as composable content whose
	 * second argument is either a back stack entry or an onboarding step; p1 is not read.
	 */
	@Composable
	operator fun invoke(p1: AnimatedContentScope, p2: Any?) {
		// No kind is checked against its argument types, so a mismatch between kind and target or
		// p2 throws ClassCastException during composition.
		when (kind) {
			0 -> OnboardingContainerScreen(onComplete = NavigateAction(target as NavHostController, 16))
			1 -> {
				val backStackEntry = p2 as NavBackStackEntry
				// A missing title or url argument becomes an empty string, so WebViewScreen never
				// receives null.
				WebViewScreen(title = backStackEntry.arguments?.getString("title") ?: "", url = backStackEntry.arguments?.getString("url") ?: "", onBack = NavigateAction(target as NavHostController, 28))
			}

			2 -> MyPhotosScreen(onBackClick = NavigateAction(target as NavHostController, 3))
			3 -> FriendPrivacySettingsScreen(onBackClick = NavigateAction(target as NavHostController, 20), modifier = null)
			4 -> BlockedUsersScreen(target as NavHostController)
			5 -> {
				val backStackEntry2 = p2 as NavBackStackEntry
				ReportUserScreen(userId = backStackEntry2.arguments?.getString("userId") ?: "", userNickname = backStackEntry2.arguments?.getString("nickname") ?: "", onBackClick = NavigateAction(target as NavHostController, 29))
			}

			// Both callbacks share one controller and differ only in their code; only the first
			// call casts, and the smart cast covers target in the second.
			6 -> CreateMomentScreen(onNavigateBack = NavAction(target as NavHostController, 0), onPublished = NavAction(target, 1))
			7 -> MyReportsScreen(target as NavHostController)
			8 -> {
				val backStackEntry3 = p2 as NavBackStackEntry
				ReportMomentScreen(momentId = backStackEntry3.arguments?.getString("momentId") ?: "", userId = backStackEntry3.arguments?.getString("userId") ?: "", userNickname = backStackEntry3.arguments?.getString("nickname") ?: "", onBackClick = NavAction(target as NavHostController, 4))
			}

			9 -> AdViewHistoryScreen(onNavigateBack = NavAction(target as NavHostController, 14))
			10 -> GiftCardHistoryScreen(onNavigateBack = NavAction(target as NavHostController, 17))
			11 -> devicesScreen(onBackClick = NavAction(target as NavHostController, 2), modifier = null)
			12 -> InviteManagementScreen(onNavigateBack = NavAction(target as NavHostController, 19))
			13 -> UseInviteCodeScreen(onNavigateBack = NavAction(target as NavHostController, 20))
			14 -> MembershipRewardsHistoryScreen(onBackClick = NavAction(target as NavHostController, 21))
			15 -> SocialShareHistoryScreen(onBackClick = NavAction(target as NavHostController, 24))
			16 -> teenagerModeScreen(onBackClick = NavAction(target as NavHostController, 25))
			17 -> OrdersScreen(onBackClick = NavAction(target as NavHostController, 18), modifier = null)
			18 -> {
				// Reads the list and start index from the shared PhotoViewerState object, so that
				// state must be filled before this destination is opened.
				val photo = PhotoViewerState.photoUrls
				val index = PhotoViewerState.initialIndex
				// The index is not range-checked here. An empty list shows nothing and instead
				// starts an effect keyed on Unit, which runs once per entry into composition.
				if (photo.isNotEmpty()) {
					PhotoPreviewScreenFromUrls(photoUrls = photo, initialPage = index, onDismiss = NavClickAction(target as NavHostController, 2))
				} else {
					// Nothing to show: leave the screen once it is composed.
					LaunchedEffect(Unit, ViewModelActionLambda(target as NavHostController, null, 17))
				}
			}

			19 -> {
				val backStackEntry4 = p2 as NavBackStackEntry
				// A missing type argument defaults to "OTHER".
				val value = backStackEntry4.arguments?.getString("type") ?: "OTHER"
				// The mapping is exact and case-sensitive: "PURCHASE_MEMBERSHIP" gives
				// MediaData.PURCHASE_MEMBERSHIP, while "gift_membership" falls to MediaData.OTHER.
				// An empty targetName becomes null, but an absent productName or amount becomes an
				// empty string.
				MediaHeader.Screen(type = when (value) {
					"GIFT_MEMBERSHIP" -> MediaData.GIFT_MEMBERSHIP
					"PURCHASE_MEMBERSHIP" -> MediaData.PURCHASE_MEMBERSHIP
					else -> MediaData.OTHER
				}, targetName = backStackEntry4.arguments?.getString("targetName")?.takeIf { it.isNotEmpty() }, productName = backStackEntry4.arguments?.getString("productName") ?: "", amount = backStackEntry4.arguments?.getString("amount") ?: "", onBackClick = NavClickAction(target as NavHostController, 3))
			}

			20 -> membershipPurchasesScreen(onBackClick = NavClickAction(target as NavHostController, 1), modifier = null)
			// Both callbacks come from the same controller with consecutive codes.
			21 -> ChangePhoneScreen(NavClickAction(target as NavHostController, 4), NavClickAction(target, 5))
			22 -> AccountDeletionScreen(NavClickAction(target as NavHostController, 6), NavClickAction(target, 7))
			else -> {
				// This branch handles every kind outside 0 to 22, including negative values.
				val step = target as OnboardingViewModel
				// The when covers each OnboardingStep constant with no else branch. The view model
				// is passed straight in as onNext or onComplete, so it must fit those parameter
				// types.
				when (p2 as OnboardingStep) {
					OnboardingStep.AVATAR -> OnboardingAvatarStep(viewModel = step)
					OnboardingStep.NICKNAME -> nicknameStep(viewModel = step)
					// Like the other initial values in this when, the birthday starts as null.
					OnboardingStep.BASIC_INFO -> OnboardingBasicInfoStep(initialBirthday = null, onNext = step)
					OnboardingStep.ATTRIBUTES -> OnboardingAttributesStep(initialAttributes = null, onNext = step)
					OnboardingStep.PREFERENCES -> OnboardingPreferencesStep(initialPreferences = null, onComplete = step)
					OnboardingStep.LOCATION -> OnboardingLocationStep(viewModel = step)
				}
			}
		}
	}
}
