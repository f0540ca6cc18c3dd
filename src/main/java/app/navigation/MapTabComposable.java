/*
 * Shows the sent friend requests screen as a destination and passes it two callbacks built from
 * the stored controller: one with no arguments and one taking a string. Both are remembered in a
 * single replace group, so the same instances survive recomposition until their controller checks
 * report a change.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.friends.SentFriendRequestsScreenKt;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * Map Tab Composable
 * Composable destination body in MainTabNavGraph, line 288
 */
public final class MapTabComposable implements Function4 {
    /**
     * This is the key for both callbacks. A different controller instance at the same composition
     * position rebuilds them.
     */
    public final NavHostController navController;

    public MapTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        if (a_2.u($this$composable2, "$this$composable", it2, "it")) {
            ComposerKt.traceEventStart(-500478334, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:288)");
        }
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057220827);
        // The identity comparison also uses up a slot before the first lambda's slot is read.
        boolean invalid = $composer2.changedInstance(navController);
        Object navigateToNotifications$iv = $composer2.rememberedValue();
        // The Empty sentinel on the first composition forces creation once, whatever the check
        // returned.
        if (invalid || navigateToNotifications$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function0 = new NavigateAction(navController, 17);
            $composer2.updateRememberedValue(function0);
            navigateToNotifications$iv = function0;
        }
        Function0<Unit> navigateToNotifications = (Function0) navigateToNotifications$iv;
        
        // The second block takes its rebuild flag from the helper with its own group key, then
        // follows the same read, create and store steps.
        boolean invalid2 = a_2.v($composer2, -2057218574, navController);
        Object navigateToPostDetail$iv = $composer2.rememberedValue();
        if (invalid2 || navigateToPostDetail$iv == Composer.Companion.getEmpty()) {
            Function1<String, Unit> function1 = new RouteNavigationLambda(navController, 7);
            $composer2.updateRememberedValue(function1);
            navigateToPostDetail$iv = function1;
        }
        Function1<String, Unit> navigateToPostDetail = (Function1) navigateToPostDetail$iv;
        $composer2.endReplaceGroup();
        
        // The default mask 4 has only bit 2 set, which marks the third parameter, the null. So the
        // screen uses that parameter's declared default instead of null. The changed flag 0 leaves
        // the screen to compare both callbacks itself.
        SentFriendRequestsScreenKt.SentFriendRequestsScreen(navigateToNotifications, navigateToPostDetail, null, $composer2, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
