/*
 * Bundles several unrelated Compose and Android callbacks into one Function1 class, where the
 * constructor's kind picks which branch invoke runs and first, second and third carry that
 * branch's captured values. Each branch casts those values and the argument p1 to the exact types
 * it needs, so a caller must pass matching objects or invoke throws ClassCastException. Branches
 * cover a camera permission result, a graphics-layer transform, a lifecycle-observing effect, a
 * comment enlarge action, lazy list and grid content, a camera preview factory and the whole
 * navigation graph. The graph branch registers destinations through the two private route
 * overloads at the end.
 */
package app.ui.actions

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.AltaTro
import com.weather.react.data.model.MomentInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.common.util.concurrent.ListenableFuture
import app.common.SharedLambda
import app.core.ToastManager
import app.moments.ui.MomentInteractionItem
import app.moments.ui.MomentInteractionsUiState
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import app.navigation.AlertsTabComposable
import app.navigation.AppLoginScreen
import app.navigation.ClickHandler
import app.navigation.ConversationRoute
import app.navigation.DiscoverRoute
import app.navigation.HomeTabComposable
import app.navigation.MainTabFifthScreen
import app.navigation.MainTabFirstScreen
import app.navigation.MainTabFourthScreen
import app.navigation.MainTabLocationScreen
import app.navigation.MainTabSecondScreen
import app.navigation.MainTabSixthScreen
import app.navigation.MainTabThirdScreen
import app.navigation.MapTabComposable
import app.navigation.MomentCommentRoute
import app.navigation.MomentDetailRoute
import app.navigation.NavComposableContent
import app.navigation.ProfileRoute
import app.navigation.RadarTabComposable
import app.navigation.SettingsRoute
import app.navigation.SettingsTabComposable
import app.navigation.UserListRoute
import app.navigation.UserProfileScreen
import app.navigation.WeatherTabComposable
import app.ui.lists.IndexedItemKey
import app.ui.main.BrandItemContent
import app.ui.main.ItemIdKey
import app.ui.main.ListItemAccessor
import app.ui.main.LocationAndCameraTask
import com.weather.react.data.model.MomentComment
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import altatro.NoOpLambda
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ui.userprofile.ProfileItemContent

/**
 * Callback shared by several screens: [kind] selects the behaviour,
 * [first], [second] and [third] hold the values it works on.
 */
class NavLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Call-site order is (third, first, second), but each value is forwarded to the property of
     * the same name with kind 3, so callers pass enlargedBitmap, showEnlarged, enlargeLevel in
     * that order.
     */
    constructor(third: MutableState<*>, first: MutableState<*>, second: MutableIntState) : this(first, second, third, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 through 7 each have a branch; every other value, negative ones included, falls
        // to else and builds the navigation graph, which then expects a NavGraphBuilder as p1.
        return when (kind) {
                0 -> {
                // Camera permission result: take a picture or tell the user why not
                val launcher: ActivityResultLauncher<Uri> = first as ManagedActivityResultLauncher<Uri, Boolean>
                val context = second as Context
                val cameraImageUri = third as MutableState<Uri?>
                val it = p1 as Boolean
                if (it) {
                    // The elvis binds to the whole also chain, and also returns the Uri it
                    // received, so the error toast shows only when createCameraImageUri returns
                    // null; a non-null Uri never reaches it.
                    createCameraImageUri(context)
                        ?.also {
                            // The Uri is written to state before launch so the result handler can
                            // read where the photo was saved once the camera returns.
                            cameraImageUri.value = it
                            launcher.launch(it)
                        } ?: ToastManager.showError(context, "相机初始化失败，请重试")
                } else {
                    ToastManager.showInfo(context, "需要相机权限后才能拍照")
                }
                // Branches that only cause side effects return Unit so invoke still satisfies its
                // Any? result.
                Unit
            }
                1 -> {
                // Modifier.graphicsLayer block
                val translationX = first as State<Number>
                val scale = second as State<Number>
                val rotation = third as State<Number>
                val gl = p1 as GraphicsLayerScope
                // Each State holds a Number, so Int, Float or Double sources all work after
                // toFloat conversion.
                gl.translationX = translationX.value.toFloat()
                gl.scaleX = scale.value.toFloat()
                gl.scaleY = scale.value.toFloat()
                gl.rotationZ = rotation.value.toFloat()
                // With the pivot at horizontal centre and bottom edge, scale and rotation happen
                // around the bottom-centre point; for example, a scale of 0.5 shrinks the content
                // toward its bottom edge while keeping it horizontally centred.
                gl.transformOrigin = TransformOrigin(0.5f, 1f)
                Unit
            }
                2 -> {
                // DisposableEffect: observe the lifecycle while the effect is active
                val lifecycleOwner = first as LifecycleOwner
                val context = second as Context
                val cameraImageUri = third as MutableState<*>
                val scope = p1 as DisposableEffectScope
                // The observer is built from the context and the image Uri state, so lifecycle
                // events reach code that can see both.
                val observer = androidx.lifecycle.c_2(1, context, cameraImageUri)
                lifecycleOwner.lifecycle.addObserver(observer)
                // onDispose returns the DisposableEffectResult that is this branch's value;
                // removing the observer there stops callbacks once the effect leaves composition
                // or restarts on new keys.
                scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
                3 -> {
                val showEnlarged = first as MutableState<Boolean>
                val enlargeLevel = second as MutableIntState
                val enlargedBitmap = third as MutableState<MomentComment?>
                val comment = p1 as MomentComment
                // The comment is stored before the flag is raised, so anything shown when
                // showEnlarged turns true already has its comment.
                enlargedBitmap.value = comment
                showEnlarged.value = true
                // Increments on every call, even when the same comment is opened again, so an
                // observer keyed on this counter sees a change each time; for example, 2 becomes
                // 3.
                enlargeLevel.intValue = enlargeLevel.intValue + 1
                Unit
            }
                4 -> {
                // LazyColumn content
                val myProfileUiState = first as State<*>
                val onRefresh = second as Function1<*, *>
                val onReport = third as Function1<*, *>
                val it = p1 as LazyListScope
                // The list is read from the state when this content lambda runs, so the row count
                // follows the current interactions.
                val items = (myProfileUiState.value as MomentInteractionsUiState).interactions as List<MomentInteraction>
                val itemKey = ItemIdKey(1)
                // Passes the count, then an IndexedItemKey and a ListItemAccessor in the key and
                // content-type positions; each row builds a MomentInteractionItem from the list,
                // both callbacks and the state, and runs it with the row's LazyItemScope and
                // index.
                it.items(
                    items.size,
                    IndexedItemKey(10, itemKey, items),
                    ListItemAccessor(items, 3)
                ) { index ->
                    MomentInteractionItem(items, onRefresh as (String) -> Unit, onReport as (String) -> Unit, myProfileUiState as State<MomentInteractionsUiState>).invoke(this, index)
                }
                Unit
            }
                5 -> {
                // AndroidView(factory=): camera preview
                val cameraActivated = first as ListenableFuture<*>
                val currentLifecycle = second as LifecycleOwner
                val enlargeTrigger = third as Function1<*, *>
                val context = p1 as Context
                // A new PreviewView is created on each factory call, and that same view is both
                // handed to the camera task and returned.
                val view = PreviewView(context)
                // Each factory call also creates its own single-thread executor, which is given to
                // LocationAndCameraTask together with the future, lifecycle owner, view and
                // enlargeTrigger.
                val exec: ExecutorService = Executors.newSingleThreadExecutor()
                // The listener runs only after the camera future completes, and runs on the main
                // thread through the context's main executor.
                cameraActivated.addListener(
                    LocationAndCameraTask(cameraActivated, currentLifecycle, view, exec, enlargeTrigger, 2),
                    ContextCompat.getMainExecutor(context)
                )
                // AndroidView hosts whatever the factory returns, so returning the PreviewView
                // puts the preview on screen.
                view
            }
                6 -> {
                // LazyColumn content with an optional trailing item
                val brands = first as State<List<*>>
                val context = second as Context
                val brandQRCodes = third as State<Boolean>
                val it = p1 as LazyListScope
                val items = brands.value as List<AltaTro>
                // The key selector and content-type helper both use the brand list read above, so
                // keys and types line up with the same items that are counted.
                val keySelector = SharedLambda(7)
                it.items(
                    items.size,
                    IndexedItemKey(20, keySelector, items),
                    IndexedContentType(items, 20, NoOpLambda),
                    (composableLambdaInstance(-632812321, true, BrandItemContent(context, 1, items))
                        as @Composable LazyItemScope.(Int) -> Unit)
                )
                // The spinner row is appended after the brand rows only while this flag is true,
                // and it is re-read each time the content lambda runs, so it appears or disappears
                // with the state.
                if (brandQRCodes.value) {
                    it.item {
                        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(24.dp))
                        }
                    }
                }
                Unit
            }
                7 -> {
                // LazyVerticalGrid content
                val hiddenPhotos = first as List<*>
                val showPasswordDialog = second as MutableIntState
                val selectedPhotoTemp = third as MutableState<*>
                val it = p1 as LazyGridScope
                // A null key makes the grid key items by position, and a null span gives each
                // photo a single cell; the ListItemAccessor fills the content-type slot.
                it.items(
                    hiddenPhotos.size,
                    null,
                    null,
                    ListItemAccessor(hiddenPhotos, 7)
                ) { index -> ProfileItemContent(hiddenPhotos, showPasswordDialog, selectedPhotoTemp)(index) }
                Unit
            }
                else -> {
                // NavHost graph: each destination's content is its route body in app.navigation
                // (ClickHandler kinds for the small ones), keyed as the original graph keyed them.
                val navController = first as NavHostController
                val myProfileViewModel = second as ProfileViewModel
                val onNextStep = third as AuthViewModel
                val builder = p1 as NavGraphBuilder
                // Login and edit_profile call composable directly and pass a view model to
                // NavComposableContent instead of going through a route overload.
                builder.composable("login") { NavComposableContent(onNextStep, navController, 0)(this, it) }
                builder.route("onboarding", ClickHandler(navController, 0))
                // Destinations with a view-model or screen body pass an explicit int as the
                // composable group key; routes that omit it fall back to route.hashCode().
                builder.route("main", AppLoginScreen(navController, myProfileViewModel, onNextStep), 1858837139)
                builder.route("settings", WeatherTabComposable(navController), 1371945140)
                builder.route("blocked_users", ClickHandler(navController, 4))
                builder.route("my_reports", ClickHandler(navController, 7))
                builder.route("devices", ClickHandler(navController, 11))
                builder.route("orders", ClickHandler(navController, 17))
                builder.route("membership_purchases", ClickHandler(navController, 20))
                builder.route("change_phone", ClickHandler(navController, 21))
                builder.route("account_deletion", ClickHandler(navController, 22))
                // Both query arguments default to an empty string, so navigating to plain
                // "web_view" still matches and the screen receives empty values.
                builder.route(
                    "web_view?title={title}&url={url}", ClickHandler(navController, 1),
                    arguments = listOf(navArgument("title") { defaultValue = "" }, navArgument("url") { defaultValue = "" })
                )
                builder.route("brand_list", MainTabLocationScreen(navController), -1200046443)
                builder.route("my_brand", MainTabFifthScreen(navController), -1281887703)
                builder.route("my_photos", ClickHandler(navController, 2))
                builder.composable("edit_profile") { NavComposableContent(myProfileViewModel, navController, 1)(this, it) }
                builder.route("qr_code", MainTabSixthScreen(navController), -1560564730)
                builder.route("qr_scanner", HomeTabComposable(navController), -221801307)
                builder.route("moments", AlertsTabComposable(navController), 1116962116)
                builder.route("friend_requests", SettingsTabComposable(navController), -1839241757)
                builder.route("sent_friend_requests", MapTabComposable(navController), -500478334)
                builder.route("friend_list", RadarTabComposable(navController), 838285089)
                builder.route("friend_privacy_settings", ClickHandler(navController, 3))
                // userId is a path segment and is required for the route to match.
                builder.route(
                    "user_profile/{userId}", ProfileRoute(navController), 1565072746,
                    listOf(navArgument("userId") { type = NavType.StringType })
                )
                builder.route(
                    "user_moments/{userId}", UserListRoute(navController), -1391131127,
                    listOf(navArgument("userId") { type = NavType.StringType })
                )
                // momentId is a required path segment; autoFocusInput is a boolean that is false
                // whenever the query leaves it out.
                builder.route(
                    "moment_detail/{momentId}?momentUserId={momentUserId}&autoFocusInput={autoFocusInput}",
                    MomentDetailRoute(navController), -52367704,
                    listOf(
                        navArgument("momentId") { type = NavType.StringType },
                        navArgument("momentUserId") { type = NavType.StringType },
                        navArgument("autoFocusInput") {
                            type = NavType.BoolType
                            defaultValue = false
                        }
                    )
                )
                builder.route("moment_interactions", SettingsRoute(navController), 1286395719)
                builder.route(
                    "chat_detail/{conversationId}", ConversationRoute(navController), -1669808154,
                    listOf(navArgument("conversationId") { type = NavType.StringType })
                )
                // ClickHandler routes pass arguments by name because the body overload's third
                // parameter is the int key.
                builder.route(
                    "report_user/{userId}?nickname={nickname}", ClickHandler(navController, 5),
                    arguments = listOf(
                        navArgument("userId") { type = NavType.StringType },
                        navArgument("nickname") { type = NavType.StringType; defaultValue = "" }
                    )
                )
                builder.route("create_moment", ClickHandler(navController, 6))
                builder.route(
                    "moment_comments/{momentId}/{momentUserId}", MomentCommentRoute(navController), -1948485181,
                    listOf(
                        navArgument("momentId") { type = NavType.StringType },
                        navArgument("momentUserId") { type = NavType.StringType }
                    )
                )
                // Only momentId is required; userId and nickname fall back to empty strings when
                // the query leaves them out.
                builder.route(
                    "report_moment/{momentId}?userId={userId}&nickname={nickname}", ClickHandler(navController, 8),
                    arguments = listOf(
                        navArgument("momentId") { type = NavType.StringType },
                        navArgument("userId") { type = NavType.StringType; defaultValue = "" },
                        navArgument("nickname") { type = NavType.StringType; defaultValue = "" }
                    )
                )
                builder.route("membership", DiscoverRoute(navController), 729041665)
                builder.route("membership_activity", MainTabFirstScreen(navController), 117065899)
                builder.route("ad_view_history", ClickHandler(navController, 9))
                builder.route("redeem_gift_card", MainTabSecondScreen(navController), -1500374551)
                builder.route("gift_card_history", ClickHandler(navController, 10))
                builder.route("invite_management", ClickHandler(navController, 12))
                builder.route("use_invite_code", ClickHandler(navController, 13))
                builder.route("rewards_history", ClickHandler(navController, 14))
                builder.route("social_share_submit", MainTabThirdScreen(navController), 898475268)
                builder.route("social_share_history", ClickHandler(navController, 15))
                builder.route("teenager_mode", ClickHandler(navController, 16))
                builder.route(
                    "gift_membership/{userId}?nickname={nickname}", UserProfileScreen(navController), -1330940948,
                    listOf(
                        navArgument("userId") { type = NavType.StringType },
                        navArgument("nickname") { type = NavType.StringType; defaultValue = "" }
                    )
                )
                builder.route("notifications", MainTabFourthScreen(navController), 7822475)
                builder.route("photo_viewer", ClickHandler(navController, 18))
                // productName and amount default to empty strings when missing from the query;
                // type and targetName carry no default value.
                builder.route(
                    "payment_success?type={type}&targetName={targetName}&productName={productName}&amount={amount}",
                    ClickHandler(navController, 19),
                    arguments = listOf(
                        navArgument("type") { type = NavType.StringType },
                        navArgument("targetName") { type = NavType.StringType },
                        navArgument("productName") { defaultValue = ""; type = NavType.StringType },
                        navArgument("amount") { defaultValue = ""; type = NavType.StringType }
                    )
                )
                // The graph branch returns Unit after every destination is added to the builder.
                Unit
            }
        }
    }
}

/** Adds [route] with the ClickHandler destination [handler] as its content. */
private fun NavGraphBuilder.route(route: String, handler: ClickHandler, arguments: List<NamedNavArgument> = emptyList()) =
    composable(route, arguments) { handler(this, it) }

/** Adds [route] with [body] (a route body: AnimatedContentScope, NavBackStackEntry, Composer, Int) as its content. */
@Suppress("UNCHECKED_CAST")
private fun NavGraphBuilder.route(route: String, body: Any, key: Int = route.hashCode(), arguments: List<NamedNavArgument> = emptyList()) {
    // Called rather than cast: Kotlin's cast to a composable function type with a receiver refuses the lambda.
    val content = composableLambdaInstance(key, true, body)
    // The composable lambda instance is created once, when the route is registered, and each
    // composition of the destination calls it with the animated scope, the back stack entry, the
    // current composer and 0 as the changed flags.
    composable(route, arguments) { entry -> content.invoke(this, entry, currentComposer, 0) }
}
