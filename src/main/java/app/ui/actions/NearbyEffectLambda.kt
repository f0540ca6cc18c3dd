/*
 * Bundles three Compose callbacks into one Function1 selected by kind. Each public constructor
 * fixes kind and stores its arguments in the generic fields subject, dependency, extra and state,
 * in an order that differs from the parameter order. invoke casts the fields back according to
 * kind. Kind 0 ties a screen capture callback to a DisposableEffect, kind 1 handles a location
 * permission result, and kind 2 emits lazy list items for tiers.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.ui.main.ListItemAccessor
import app.ui.main.loadNearbyLocation
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.membership.TierListItemContent

/**
 * 按 kind 区分的 Function1：
 *   - 0：DisposableEffect 中注册截屏回调，释放时注销
 *   - 1：定位权限请求结果回调
 *   - 2：LazyRow 列表项
 */
class NearbyEffectLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val context: Context,
    val dependency: Any?,
    val extra: Any?,
    val state: MutableState<*>
) : Function1<Any?, Any?> {

    /**
     * For kind 0, subject is the activity, dependency is showTip, extra is glowAlpha and state is
     * hasUnread.
     */
    constructor(
        activity: Activity,
        context: Context,
        showTip: Function0<*>,
        glowAlpha: State<*>,
        hasUnread: MutableState<*>
    ) : this(0, activity, context, showTip, glowAlpha, hasUnread)

    /**
     * For kind 2, subject is scope, dependency is listState, extra is selectedTier, and state
     * holds the tier list.
     */
    constructor(
        tiers: MutableState<*>,
        scope: CoroutineScope,
        listState: LazyListState,
        context: Context,
        selectedTier: MutableState<*>
    ) : this(2, scope, context, listState, selectedTier, tiers)

    /**
     * For kind 1, subject is scope, dependency is locationPermissionGranted, extra is the view
     * model and state is permissionRequested.
     */
    constructor(
        scope: CoroutineScope,
        permissionRequested: MutableState<*>,
        locationPermissionGranted: MutableState<*>,
        context: Context,
        viewModel: NearbyViewModel
    ) : this(1, scope, context, locationPermissionGranted, viewModel, permissionRequested)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val effectScope = p1 as DisposableEffectScope
            val activity = subject as Activity
            val showTip = dependency as Function0<*>
            val glowAlpha = extra as State<*>
            val callback = ScreenCaptureListener(showTip, glowAlpha, state)
            // The callback runs on the main thread through the main executor, and the same
            // instance is unregistered on dispose.
            activity.registerScreenCaptureCallback(ContextCompat.getMainExecutor(context), callback)
            effectScope.onDispose {
                activity.unregisterScreenCaptureCallback(callback)
            }
        }
        1 -> {
            val scope = subject as CoroutineScope
            @Suppress("UNCHECKED_CAST")
            val locationPermissionGranted = dependency as MutableState<Boolean>
            val viewModel = extra as NearbyViewModel
            val perms = p1 as Map<*, *>
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Boolean>).value = true
            // Either precise or approximate location counts as granted, and == true treats a
            // missing or null entry as false. For example, fine false with coarse true gives
            // granted.
            val granted = perms["android.permission.ACCESS_FINE_LOCATION"] == true ||
                perms["android.permission.ACCESS_COARSE_LOCATION"] == true
            locationPermissionGranted.value = granted
            if (granted) {
                scope.launch {
                    loadNearbyLocation(context, viewModel, scope)
                }
            }
            Unit
        }
        else -> {
            val scope = subject as CoroutineScope
            val listState = dependency as LazyListState
            val selectedTier = extra as MutableState<*>
            val receiver = p1 as LazyListScope
            // The list is read from state each time this content is built, so the current tiers
            // are always used.
            val tiers = state.value as List<*>
            receiver.items(
                count = tiers.size,
                key = null,
                contentType = ListItemAccessor(tiers, 1),
                itemContent = TierListItemContent(tiers, scope, listState, context, selectedTier)
            )
            Unit
        }
    }
}
