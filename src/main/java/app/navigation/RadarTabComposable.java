/*
 * Shows the friend list screen as a destination and gives it three callbacks built from the stored
 * controller: two with no arguments and one taking a string. They are remembered in a single
 * replace group in a fixed order. Each is rebuilt only when its controller check is true or its
 * slot is still empty, so recompositions pass the screen the same instances.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.friends.FriendListScreenKt;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * Radar Tab Composable
 * Composable destination body in MainTabNavGraph, line 298
 */
public final class RadarTabComposable implements Function4 {
    /**
     * This is the key for all three callbacks. A different instance at the same composition
     * position rebuilds each of them.
     */
    public final NavHostController navController;

    public RadarTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        if (a_2.u($this$composable2, "$this$composable", it2, "it")) {
            ComposerKt.traceEventStart(838285089, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:298)");
        }
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057211707);
        // The identity check against the controller from the previous composition takes its own
        // slot before the lambda's.
        boolean invalid = $composer2.changedInstance(navController);
        Object navigateToNotifications$iv = $composer2.rememberedValue();
        // On the first composition the slot is Empty, so the lambda is created regardless of the
        // flag.
        if (invalid || navigateToNotifications$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function0 = new NavigateAction(navController, 18);
            $composer2.updateRememberedValue(function0);
            navigateToNotifications$iv = function0;
        }
        Function0<Unit> navigateToNotifications = (Function0) navigateToNotifications$iv;
        
        // The later blocks get their flag from the helper, each with its own group key, and
        // otherwise follow the same steps.
        boolean invalid2 = a_2.v($composer2, -2057209454, navController);
        Object navigateToPostDetail$iv = $composer2.rememberedValue();
        if (invalid2 || navigateToPostDetail$iv == Composer.Companion.getEmpty()) {
            Function1<String, Unit> function1 = new RouteNavigationLambda(navController, 8);
            $composer2.updateRememberedValue(function1);
            navigateToPostDetail$iv = function1;
        }
        Function1<String, Unit> navigateToPostDetail = (Function1) navigateToPostDetail$iv;
        
        boolean invalid3 = a_2.v($composer2, -2057205724, navController);
        Object navigateToSentRequests$iv = $composer2.rememberedValue();
        if (invalid3 || navigateToSentRequests$iv == Composer.Companion.getEmpty()) {
            // This uses NavigateAction again with a different integer, which is the only thing
            // that separates it from the first callback.
            Function0<Unit> function02 = new NavigateAction(navController, 19);
            $composer2.updateRememberedValue(function02);
            navigateToSentRequests$iv = function02;
        }
        Function0<Unit> navigateToSentRequests = (Function0) navigateToSentRequests$iv;
        $composer2.endReplaceGroup();
        
        // The default mask 8 is bit 3, the fourth parameter, so the null there is replaced by its
        // declared default. The first and third arguments are both Function0, so their positions
        // must match the screen's parameter order.
        FriendListScreenKt.FriendListScreen(navigateToNotifications, navigateToPostDetail, navigateToSentRequests, null, $composer2, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
