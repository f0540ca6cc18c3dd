/*
 * Top app bar content for the notification settings screen. It captures a Context, an enabled
 * flag, eleven MutableState holders, a coroutine scope and a back callback. On each composition it
 * builds a transparent bar: the title is NotificationSettingsComposables.lambdaA, the navigation
 * icon wraps $onBack, and the actions slot is a NotificationSettingsActions built from every
 * captured value. This class only forwards the state holders and neither reads nor writes them.
 */
package app.ui.settings;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationSettingsScaffold implements Function2 {

    public final Context $context;
    public final boolean $enabled;
    public final MutableState $incomingRequests$delegate;
    public final MutableState $messages$delegate;
    public final MutableState $moments$delegate;
    public final MutableState $nearbyVisitors$delegate;
    public final MutableState $outgoingRequests$delegate;
    public final MutableState $restricted$delegate;
    public final MutableState $showNearbyVisitors$delegate;
    public final MutableState $showRestricted$delegate;
    public final MutableState $showWeather$delegate;
    public final MutableState $sms$delegate;
    public final MutableState $substanceDept$delegate;
    public final Function0 $onBack;
    public final CoroutineScope $viewModel;

    /**
     * Parameters arrive in a different order from the field assignments. The eleven MutableState
     * arguments map in sequence to substanceDept, messages, sms, moments, outgoingRequests,
     * incomingRequests, nearbyVisitors, restricted, showWeather, showNearbyVisitors and
     * showRestricted. The scope, the back callback and the enabled flag follow. All the holders
     * share one type, so swapping two arguments binds the wrong holder to a field and the compiler
     * cannot catch it.
     */
    public NotificationSettingsScaffold(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, CoroutineScope viewModel, Function0 function0, boolean z) {
        this.$onBack = function0;
        this.$viewModel = viewModel;
        this.$context = context;
        this.$enabled = z;
        this.$substanceDept$delegate = mutableState;
        this.$messages$delegate = mutableState2;
        this.$sms$delegate = mutableState3;
        this.$moments$delegate = mutableState4;
        this.$outgoingRequests$delegate = mutableState5;
        this.$incomingRequests$delegate = mutableState6;
        this.$nearbyVisitors$delegate = mutableState7;
        this.$restricted$delegate = mutableState8;
        this.$showWeather$delegate = mutableState9;
        this.$showNearbyVisitors$delegate = mutableState10;
        this.$showRestricted$delegate = mutableState11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        // Same skip rule as the other bars: the body runs unless (dirty & 3) == 2 and the composer
        // can skip, in which case skipToGroupEnd reuses the earlier output.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1408225494, $dirty, -1, "com.weather.react.ui.settings.NotificationSettingsScreen.<anonymous> (NotificationSettingsScreen.kt:190)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 54, 28);
            // Zero insets on every side, so the bar itself adds no padding for system bars.
            WindowInsets windowInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            Function2 function2 = NotificationSettingsComposables.lambdaA;
            // The navigation icon wraps $onBack and is remembered across recompositions.
            Function2 function22 = ComposableLambdaKt.rememberComposableLambda(-1292279568, true, new MomentLambda(this.$onBack, 25), $composer, 54);
            // The actions lambda is remembered across recompositions and receives the state
            // holders in the same order the constructor assigned them. Any reordering must be made
            // here and in the constructor together.
            Function3 function3 = ComposableLambdaKt.rememberComposableLambda(-677475431, true, new NotificationSettingsActions(this.$context, this.$substanceDept$delegate, this.$messages$delegate, this.$sms$delegate, this.$moments$delegate, this.$outgoingRequests$delegate, this.$incomingRequests$delegate, this.$nearbyVisitors$delegate, this.$restricted$delegate, this.$showWeather$delegate, this.$showNearbyVisitors$delegate, this.$showRestricted$delegate, this.$viewModel, this.$onBack, this.$enabled), $composer, 54);
            // Unlike the blocked-users and settings bars, this call also fills the actions and
            // window-insets slots besides the title, navigation icon and colors. Modifier and
            // scroll behavior stay null.
            AppBarKt.TopAppBar_GHTll3U(function2, null, function22, function3, 0.0f, windowInsets, colors, null, $composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
