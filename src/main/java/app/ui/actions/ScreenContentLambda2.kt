package app.ui.actions

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.membership.AdViewHistoryViewModel
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import app.auth.ActionCoroutine
import app.login.AuthScreens
import app.repository.UploadRepository
import app.moments.ui.ButtonIconsZ
import app.moments.ui.CommentsUiState
import app.moments.ui.PlaceholderLambda
import app.ui.main.ListItemAccessor
import ads.RewardAdManager
import app.ui.lists.IndexedItemKey
import ui.friends.FriendRequestItemContent
import ui.membership.AdViewHistoryItem2
import ui.membership.AdViewHistoryUiState
import ui.membership.AdViewStatsItem
import ui.membership.GiftCardLoadingItem
import ui.membership.HistoryListItemContent
import ui.membership.MembershipConfig
import ui.membership.MembershipPreviewLambdas
import ui.membership.NullLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * 屏幕内容lambda2：按 [mode] 分派的多个界面回调，mode 与捕获的值由所用构造器决定。
 */
class ScreenContentLambda2 : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke. Each constructor sets its own mode and puts its captures into
     * first..sixth in a fixed order, and invoke must read back the same slots. Mode 8 is handled
     * by the else branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        context: Context,
        dialogState: MutableState<*>,
        uiState: State<*>,
        viewModel: AdViewHistoryViewModel,
        coroutineScope: CoroutineScope,
        adManager: RewardAdManager,
    ) {
        // Mode 4 slots: first=adManager, second=coroutineScope, third=dialogState, fourth=uiState,
        // fifth=context, sixth=viewModel.
        mode = 4
        fourth = uiState
        fifth = context
        second = coroutineScope
        first = adManager
        sixth = viewModel
        third = dialogState
    }

    constructor(
        mapViewState: MutableState<*>,
        permissionLauncher: ManagedActivityResultLauncher<*, *>,
        mapState: MutableState<*>,
        locationGranted: MutableState<*>,
        locationState: MutableState<*>,
        locationFlag: MutableState<*>,
    ) {
        // Mode 2 slots. fifth and sixth are only handed to the location-change listener.
        mode = 2
        third = mapViewState
        second = permissionLauncher
        fourth = mapState
        first = locationGranted
        fifth = locationState
        sixth = locationFlag
    }

    constructor(
        entries: MutableState<*>,
        showFooter: MutableState<*>,
        pageState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        coroutineScope: CoroutineScope,
    ) {
        mode = 5
        third = entries
        fourth = showFooter
        second = coroutineScope
        first = pageState
        fifth = loadingState
        sixth = errorState
    }

    constructor(
        requests: State<*>,
        viewModel: FriendRequestsViewModel,
        context: Context,
        onNavigate: Function1<*, *>,
        actionState: MutableState<*>,
        dialogState: MutableState<*>,
    ) {
        mode = 3
        second = requests
        sixth = viewModel
        fifth = context
        first = onNavigate
        third = actionState
        fourth = dialogState
    }

    constructor(
        messages: State<*>,
        viewModel: ChatDetailViewModel,
        onEvent: Function1<*, *>,
        onItemAction: Function2<*, *, *>,
        onItemLongPress: Function2<*, *, *>,
        playingState: State<*>,
    ) {
        mode = 1
        second = messages
        third = viewModel
        first = onEvent
        fourth = onItemAction
        fifth = onItemLongPress
        sixth = playingState
    }

    constructor(
        uiState: State<*>,
        currentUserId: String,
        onReply: Function1<*, *>,
        viewModel: CommentsViewModel,
        context: Context,
        replyTarget: MutableState<*>,
    ) {
        mode = 7
        second = uiState
        fourth = currentUserId
        first = onReply
        sixth = viewModel
        fifth = context
        third = replyTarget
    }

    constructor(
        keyboardController: SoftwareKeyboardController?,
        viewModel: AuthViewModel,
        credential: MutableState<*>,
        agreementState: MutableState<*>,
        registerModeState: MutableState<*>,
        account: MutableState<*>,
    ) {
        mode = 8
        second = keyboardController
        first = viewModel
        third = credential
        fourth = agreementState
        fifth = registerModeState
        sixth = account
    }

    constructor(
        coroutineScope: CoroutineScope,
        pendingUri: MutableState<*>,
        uploading: MutableState<*>,
        onUploaded: Function1<*, *>,
        context: Context,
        repository: UploadRepository,
    ) {
        // Mode 0 slots: first=onUploaded, second=coroutineScope, third=pendingUri,
        // fourth=uploading, fifth=context, sixth=repository.
        mode = 0
        second = coroutineScope
        third = pendingUri
        fourth = uploading
        first = onUploaded
        fifth = context
        sixth = repository
    }

    constructor(
        config: MembershipConfig,
        coroutineScope: CoroutineScope,
        listState: LazyListState,
        context: Context,
        selectedState: MutableState<*>,
        dialogState: MutableState<*>,
    ) {
        mode = 6
        first = config
        second = coroutineScope
        sixth = listState
        fifth = context
        third = selectedState
        fourth = dialogState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // What p1 holds depends on the mode: a Boolean permission result for 0, a Context for 2, a
        // LazyListScope for 1 and 3–7, and nothing used for the else branch.
        return when (mode) {
            0 -> {
                val coroutineScope = second as CoroutineScope
                val pendingUri = third as MutableState<Uri?>
                val uploading = fourth as MutableState<*>
                val onUploaded = first as Function1<*, *>
                val context = fifth as Context
                val repository = sixth as UploadRepository
                val granted = p1 as Boolean
                val value = pendingUri.value
                // Upload starts only when permission was granted and a Uri is pending. Otherwise
                // the pending Uri is cleared, so a denial leaves no stale selection.
                if (granted && value != null) {
                    // The busy flag is set before the launch, so it is already on when the
                    // coroutine starts.
                    StateSetters.setBusy(uploading, true)
                    coroutineScope.launch(block =
                        ActionCoroutine(value, onUploaded, context, repository, uploading, pendingUri, null))
                } else {
                    pendingUri.value = null
                }
                Unit
            }
            1 -> {
                val messages = second as State<List<Any?>>
                val scope = p1 as LazyListScope
                // The header item is always emitted first, even when there are no messages.
                scope.item(content = ChatDetailLambdas.header)
                // The list is read once. Count, key, content type and content all use this same
                // snapshot, so indices stay in range.
                val value = messages.value
                scope.items(
                    value.size,
                    IndexedItemKey(2, ItemSelectorFunction(1), value),
                    IndexedContentType(value, 0, app.ui.actions.NullLambda.FIRST),
                    composableLambdaInstance(
                        -632812321, true,
                        LazyItemContent(
                            value, third as ChatDetailViewModel, first as Function1<*, *>,
                            fourth as Function2<*, *, *>, fifth as Function2<*, *, *>, sixth as State<*>, 0
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            2 -> {
                val mapViewState = third as MutableState<MapView?>
                val permissionLauncher = second as ActivityResultLauncher<String>
                val mapState = fourth as MutableState<AMap?>
                val locationGranted = first as State<Boolean>
                val context = p1 as Context
                // Each call builds a new MapView and stores it in state before onCreate.
                val view = MapView(context)
                mapViewState.value = view
                // onCreate must run before view.map is read.
                view.onCreate(null)
                val map = view.map
                // If no map is available, the view is still returned, but no settings are applied
                // and no permission is requested.
                if (map != null) {
                    mapState.value = map
                    val uiSettings = map.uiSettings
                    uiSettings.setZoomControlsEnabled(false)
                    uiSettings.setMyLocationButtonEnabled(false)
                    val style = MyLocationStyle()
                    style.myLocationType(5)
                    // Location updates arrive every 2000 ms, which is 2 s.
                    style.interval(2000L)
                    map.setMyLocationStyle(style)
                    // Without permission, this call only launches the request and leaves
                    // my-location off.
                    if (locationGranted.value) {
                        map.setMyLocationEnabled(true)
                        map.setOnMyLocationChangeListener(
                            MyLocationChangeListener(map, fifth as MutableState<*>, sixth as MutableState<*>)
                        )
                    } else {
                        // 未获得定位权限时请求精确定位权限
                        permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                    }
                }
                view
            }
            3 -> {
                val scope = p1 as LazyListScope
                scope.item(
                    content = composableLambdaInstance(
                        753516517, true,
                        FriendRequestItemContent(
                            second as State<*>, sixth as FriendRequestsViewModel, fifth as Context,
                            first as Function1<*, *>, third as MutableState<*>, fourth as MutableState<*>
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            4 -> {
                val uiState = fourth as State<AdViewHistoryUiState>
                val context = fifth as Context
                val coroutineScope = second as CoroutineScope
                val adManager = first as RewardAdManager
                val viewModel = sixth as AdViewHistoryViewModel
                val dialogState = third as MutableState<*>
                val scope = p1 as LazyListScope
                // The stats item appears only when stats exist.
                if (uiState.value.stats != null) {
                    scope.item(
                        content = composableLambdaInstance(
                            -25346594, true,
                            AdViewStatsItem(context, dialogState, uiState, viewModel, coroutineScope, adManager)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                // The loading item shows only while loading with no records yet. Once records
                // exist, a reload keeps showing the list.
                if (uiState.value.isLoading && uiState.value.records.isEmpty()) {
                    scope.item(content = MembershipPreviewLambdas.loadingItem)
                } else if (uiState.value.records.isEmpty()) {
                    scope.item(content = MembershipPreviewLambdas.emptyItem)
                } else {
                    scope.item(content = MembershipPreviewLambdas.headerItem)
                    val records = uiState.value.records
                    scope.items(
                        records.size,
                        IndexedItemKey(7, ItemSelectorFunction(14), records),
                        IndexedContentType(records, 5, NullLambda.adViewRecord),
                        { i -> HistoryListItemContent(0, records)(this, i) }
                    )
                    // The load-more item is appended only after a non-empty list, and only when
                    // hasMore is set.
                    if (uiState.value.hasMore) {
                        scope.item(
                            content = composableLambdaInstance(
                                1235462137, true, GiftCardLoadingItem(viewModel)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                Unit
            }
            5 -> {
                val entries = third as MutableState<List<Any?>>
                val showFooter = fourth as MutableState<Boolean>
                val coroutineScope = second as CoroutineScope
                val scope = p1 as LazyListScope
                val value = entries.value
                // A null key means rows are keyed by position.
                scope.items(
                    value.size,
                    null,
                    IndexedContentType(value, 6, NullLambda.previewItem),
                    { i -> HistoryListItemContent(1, value)(this, i) }
                )
                // The footer follows the entries only while showFooter is true.
                if (showFooter.value) {
                    scope.item(
                        content = composableLambdaInstance(
                            -195062833, true,
                            AdViewHistoryItem2(
                                first as MutableState<*>, fifth as MutableState<*>, entries, showFooter,
                                sixth as MutableState<*>, coroutineScope
                            )
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
            6 -> {
                val config = first as MembershipConfig
                val scope = p1 as LazyListScope
                val items = config.items
                scope.items(
                    items.size,
                    null,
                    ListItemAccessor(items, 2),
                    composableLambdaInstance(
                        -1091073711, true,
                        LazyItemContent(
                            items, second as CoroutineScope, sixth as LazyListState, fifth as Context,
                            third as MutableState<*>, fourth as MutableState<*>, 2
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            7 -> {
                val uiState = second as State<CommentsUiState>
                val scope = p1 as LazyListScope
                val comments = uiState.value.comments
                scope.items(
                    comments.size,
                    IndexedItemKey(9, ItemSelectorFunction(15), comments),
                    IndexedContentType(comments, 9, PlaceholderLambda.comment),
                    composableLambdaInstance(
                        -632812321, true,
                        LazyItemContent(
                            comments, fourth as String, first as Function1<*, *>, sixth as CommentsViewModel,
                            fifth as Context, third as MutableState<*>, 3
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The loading item is appended after the comments, even when there are none.
                if (uiState.value.isLoading) {
                    scope.item(content = ButtonIconsZ.loadingItem)
                }
                Unit
            }
            else -> {
                // This branch serves mode 8 and any other unmatched mode.
                val keyboardController = second as SoftwareKeyboardController?
                val viewModel = first as AuthViewModel
                val credential = third as State<String>
                val agreementState = fourth as MutableState<*>
                val registerModeState = fifth as MutableState<*>
                val account = sixth as State<String>
                // The keyboard is hidden even when the submit below is skipped. A null controller
                // is skipped.
                keyboardController?.hide()
                // Submit requires a non-empty credential and an accepted agreement. The account
                // value is not checked here.
                if (credential.value.length > 0 && AuthScreens.isAgreementAccepted(agreementState)) {
                    if (AuthScreens.isRegisterMode(registerModeState)) {
                        AuthViewModel.register(viewModel, account.value, credential.value)
                    } else {
                        AuthViewModel.login(viewModel, account.value, credential.value)
                    }
                }
                Unit
            }
        }
    }
}
