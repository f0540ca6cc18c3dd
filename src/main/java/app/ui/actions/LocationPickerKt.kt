@file:JvmName("LocationPickerKt")

package app.ui.actions

import app.auth.ScreenRecomposeLambda
import android.content.Context
import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold_TvnljyQ
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

fun LocationPickerScreen(
    onDismiss: Function0<Unit>,
    onSend: Function3<*, *, *, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val composer1 = composer.startRestartGroup(-1249875020)
    // When the caller left these bits at zero, onDismiss is compared by instance and the result is
    // folded into the dirty flags; otherwise the caller's bits are kept.
    val dirty = if ((changed and 6) == 0) {
        changed or (if (composer1.changedInstance(onDismiss)) 4 else 2)
    } else {
        changed
    }
    // The same instance check for onSend; the constant bits are always added.
    val dirty1 = (if ((changed and 0x30) == 0) dirty or (if (composer1.changedInstance(onSend)) 32 else 16) else dirty) or 0x180
    val modifier1: Modifier?
    if ((dirty1 and 0x93) == 146 && composer1.skipping) {
        composer1.skipToGroupEnd()
        modifier1 = modifier
    } else {
        val companion: Modifier.Companion = Modifier
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1249875020, dirty1, -1, "com.weather.react.ui.chat.LocationPickerScreen (LocationPickerScreen.kt:39)")
        }
        val context: Context = composer1.consume(LocalContext)
        composer1.startReplaceGroup(1232127628)
        // Every screen state starts as null and is created once per composition, so it survives
        // recomposition but not removal of the screen.
        var latLngValue = composer1.rememberedValue()
        if (latLngValue == Composer.Empty) {
            latLngValue = mutableStateOf<Any?>(null)
            composer1.updateRememberedValue(latLngValue)
        }
        val latLng = latLngValue as MutableState<Any?>
        var errorTextValue = app.util.a_2.h(composer1, 1232129481)
        if (errorTextValue == Composer.Empty) {
            errorTextValue = mutableStateOf<Any?>(null)
            composer1.updateRememberedValue(errorTextValue)
        }
        val errorText = errorTextValue as MutableState<Any?>
        var searchInputValue = app.util.a_2.h(composer1, 1232131595)
        if (searchInputValue == Composer.Empty) {
            searchInputValue = mutableStateOf<Any?>(null)
            composer1.updateRememberedValue(searchInputValue)
        }
        val searchInput = searchInputValue as MutableState<Any?>
        var searchResultsValue = app.util.a_2.h(composer1, 1232133643)
        if (searchResultsValue == Composer.Empty) {
            searchResultsValue = mutableStateOf<Any?>(null)
            composer1.updateRememberedValue(searchResultsValue)
        }
        val searchResults = searchResultsValue as MutableState<Any?>
        var hasLocationPermissionValue = app.util.a_2.h(composer1, 1232136163)
        if (hasLocationPermissionValue == Composer.Empty) {
            // The permission is read only on first composition; a result of 0 means granted. After
            // that it changes only through the launcher callback.
            hasLocationPermissionValue = mutableStateOf(
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
            )
            composer1.updateRememberedValue(hasLocationPermissionValue)
        }
        val hasLocationPermission = hasLocationPermissionValue as MutableState<Boolean>
        composer1.endReplaceGroup()
        val requestPermission = ActivityResultContracts.RequestPermission()
        composer1.startReplaceGroup(1232146651)
        var callbackValue = composer1.rememberedValue()
        // The callback has no keys and captures two remembered states, so one instance can serve
        // every recomposition without going stale.
        if (callbackValue == Composer.Empty) {
            callbackValue = PermissionResultLambda(hasLocationPermission, errorText, 0)
            composer1.updateRememberedValue(callbackValue)
        }
        val onPermissionResult = callbackValue as Function1<Boolean, Unit>
        composer1.endReplaceGroup()
        val requestLocationPermission: ManagedActivityResultLauncher<String, Boolean> =
            ActivityResultRegistryKt.rememberLauncherForActivityResult(requestPermission, onPermissionResult, composer1, 48)
        // The top bar and the body share searchInput and searchResults, so a search typed in one
        // is seen by the other.
        Scaffold_TvnljyQ(
            null,
            ComposableLambdaKt.rememberComposableLambda(
                1611712120,
                true,
                LocationPickerTopBarLambda(onDismiss, onSend, searchInput, searchResults, 0),
                composer1,
                54
            ),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                1060322755,
                true,
                LocationPickerContentLambda(companion, requestLocationPermission, latLng, errorText, hasLocationPermission, searchInput, searchResults, context),
                composer1,
                54
            ),
            composer1,
            805306416,
            509
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        modifier1 = companion
    }
    val endRestartGroup: ScopeUpdateScope? = composer1.endRestartGroup()
    // The restart scope is null when nothing was read that can invalidate it; otherwise the screen
    // is re-invoked with the same arguments and the original flags.
    endRestartGroup?.updateScope(ScreenRecomposeLambda(onDismiss, onSend, modifier1, changed, 1))
}
