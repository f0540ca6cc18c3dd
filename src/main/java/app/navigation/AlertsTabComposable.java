/*
 * Shows the moments screen as a navigation destination. It reads a refresh flag from the back
 * stack entry's saved state, builds nine navigation callbacks bound to the stored controller and
 * one bound to the entry, and passes them all to MomentsScreen. Each callback sits in a
 * composition slot, so recompositions reuse the same lambda instance until its key object changes.
 * The slot reads and writes must happen in the same order on every composition, because
 * rememberedValue just returns whatever the next slot holds.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.friends.ActionRunnable;

import app.ui.main.RouteNavigationLambda;

import app.moments.ui.MomentsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * Alerts Tab Composable
 * Composable destination body in MainTabNavGraph, line 231
 */
public final class AlertsTabComposable implements Function4 {
    /**
     * This is the key for every callback in the first group. If a different controller instance
     * arrives at this composition position, each of those nine lambdas is rebuilt on the next
     * composition.
     */
    public final NavHostController navController;

    public AlertsTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    /**
     * The four arguments arrive untyped through Function4 and are cast to the scope, the entry,
     * the composer and the changed bitmask. A wrong type in any position throws ClassCastException
     * here. The Unit result carries nothing; the work is what gets emitted into the composer.
     */
    @Override
    public final Object invoke(Object $this$composable, Object backStackEntry, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry backStackEntry2 = (NavBackStackEntry) backStackEntry;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        // The trace marker opens only when the helper returns true. The label string is read by
        // tracing tools and does not change what is rendered.
        if (a_2.u($this$composable2, "$this$composable", backStackEntry2, "backStackEntry")) {
            ComposerKt.traceEventStart(1116962116, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:231)");
        }
        // Whether the screen should refresh, as set in the saved state
        Boolean shouldRefreshMoments = (Boolean) backStackEntry2.getSavedStateHandle().get("shouldRefresh");
        // get returns null when nothing was ever stored under the key, so on a plain first arrival
        // the screen receives false. A non-Boolean stored under that key would instead throw
        // ClassCastException at the cast just above.
        boolean shouldRefresh = shouldRefreshMoments != null ? shouldRefreshMoments : false;
        
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057285915);
        // changedInstance compares by identity against the controller stored at the previous
        // composition. It also takes its own slot, which is why the lambda's slot is read right
        // after it.
        boolean invalid = $composer2.changedInstance(navController);
        Object navigateToProfileIfChanged$iv = $composer2.rememberedValue();
        // On the first composition the slot holds the Empty sentinel, so this lambda is always
        // created once. After that it is rebuilt only when the identity check reports a new
        // controller.
        if (invalid || navigateToProfileIfChanged$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function0 = new NavigateAction(navController, 8);
            $composer2.updateRememberedValue(function0);
            navigateToProfileIfChanged$iv = function0;
        }
        Function0<Unit> navigateToProfile = (Function0) navigateToProfileIfChanged$iv;
        
        // Every later block repeats the same pattern. The flag comes from the helper, called with
        // the composer, a group key and the controller, and decides together with the Empty check
        // whether a new lambda is stored.
        boolean invalid2 = a_2.v($composer2, -2057283838, navController);
        Object navigateToPostDetailFromBackStack$iv = $composer2.rememberedValue();
        if (invalid2 || navigateToPostDetailFromBackStack$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function02 = new NavigateAction(navController, 9);
            $composer2.updateRememberedValue(function02);
            navigateToPostDetailFromBackStack$iv = function02;
        }
        Function0<Unit> navigateToPostDetailFromBackStack = (Function0) navigateToPostDetailFromBackStack$iv;
        
        boolean invalid3 = a_2.v($composer2, -2057280805, navController);
        Object navigateToPostDetailFromBackStack$iv2 = $composer2.rememberedValue();
        if (invalid3 || navigateToPostDetailFromBackStack$iv2 == Composer.Companion.getEmpty()) {
            // The same NavDetailAction class is built here with 0 and further down with 1. The
            // generic cast is unchecked, so the String, String, String parameter types are not
            // verified until the screen calls it.
            Function3<String, String, String, Unit> function3 = (Function3) new NavDetailAction(navController, 0);
            $composer2.updateRememberedValue(function3);
            navigateToPostDetailFromBackStack$iv2 = function3;
        }
        // This is a raw Function3, so nothing checks the argument types when it is passed to
        // MomentsScreen.
        Function3 navigateToPostDetailFromBackStack2 = (Function3) navigateToPostDetailFromBackStack$iv2;
        
        boolean invalid4 = a_2.v($composer2, -2057275886, navController);
        Object navigateToPostDetail$iv = $composer2.rememberedValue();
        if (invalid4 || navigateToPostDetail$iv == Composer.Companion.getEmpty()) {
            Function1<String, Unit> function1 = new RouteNavigationLambda(navController, 5);
            $composer2.updateRememberedValue(function1);
            navigateToPostDetail$iv = function1;
        }
        Function1<String, Unit> navigateToPostDetail = (Function1) navigateToPostDetail$iv;
        
        boolean invalid5 = a_2.v($composer2, -2057272164, navController);
        Object navigateToUserProfile$iv = $composer2.rememberedValue();
        if (invalid5 || navigateToUserProfile$iv == Composer.Companion.getEmpty()) {
            Function2<String, String, Unit> function2 = (Function2) new NavRouteAction(navController, 1);
            $composer2.updateRememberedValue(function2);
            navigateToUserProfile$iv = function2;
        }
        Function2 navigateToUserProfile = (Function2) navigateToUserProfile$iv;
        
        boolean invalid6 = a_2.v($composer2, -2057266119, navController);
        Object navigateToPostDetailFromFriendRequests$iv = $composer2.rememberedValue();
        if (invalid6 || navigateToPostDetailFromFriendRequests$iv == Composer.Companion.getEmpty()) {
            // This variant is cast with a Boolean third parameter, unlike the all-String
            // NavDetailAction callback above.
            Function3<String, String, Boolean, Unit> function32 = (Function3) new NavDetailAction(navController, 1);
            $composer2.updateRememberedValue(function32);
            navigateToPostDetailFromFriendRequests$iv = function32;
        }
        Function3<String, String, Boolean, Unit> navigateToPostDetailFromFriendRequests = (Function3) navigateToPostDetailFromFriendRequests$iv;
        
        boolean invalid7 = a_2.v($composer2, -2057260056, navController);
        Object openChat$iv = $composer2.rememberedValue();
        if (invalid7 || openChat$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function03 = new NavigateAction(navController, 10);
            $composer2.updateRememberedValue(function03);
            openChat$iv = function03;
        }
        Function0<Unit> openChat = (Function0) openChat$iv;
        
        boolean invalid8 = a_2.v($composer2, -2057256636, navController);
        Object openSchedule$iv = $composer2.rememberedValue();
        if (invalid8 || openSchedule$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function04 = new NavigateAction(navController, 11);
            $composer2.updateRememberedValue(function04);
            openSchedule$iv = function04;
        }
        Function0<Unit> openSchedule = (Function0) openSchedule$iv;
        
        boolean invalid9 = a_2.v($composer2, -2057253472, navController);
        Object openNotifications$iv = $composer2.rememberedValue();
        if (invalid9 || openNotifications$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function05 = new NavigateAction(navController, 12);
            $composer2.updateRememberedValue(function05);
            openNotifications$iv = function05;
        }
        Function0<Unit> openNotifications = (Function0) openNotifications$iv;
        // Closing the controller group before opening the entry group keeps the two sets of slots
        // under separate group keys, so each block is matched against its own stored values.
        $composer2.endReplaceGroup();
        
        // Remembered per back stack entry
        $composer2.startReplaceGroup(-2057249388);
        boolean invalid10 = $composer2.changedInstance(backStackEntry2);
        Object navigateToRouteWithBackStackCheck$iv = $composer2.rememberedValue();
        if (invalid10 || navigateToRouteWithBackStackCheck$iv == Composer.Companion.getEmpty()) {
            // This callback captures the back stack entry, not the controller. It is rebuilt when
            // a different entry instance reaches this destination, and the controller does not
            // affect it.
            Function0 function06 = new ActionRunnable(backStackEntry2, 19);
            $composer2.updateRememberedValue(function06);
            navigateToRouteWithBackStackCheck$iv = function06;
        }
        Function0<Unit> navigateToRouteWithBackStackCheck = (Function0) navigateToRouteWithBackStackCheck$iv;
        $composer2.endReplaceGroup();
        
        // Several arguments share the Function0 type, so swapping two of them still compiles. The
        // changed flags and the default mask are both 0, so the null is passed as a real value
        // rather than replaced by a declared default.
        MomentsScreenKt.MomentsScreen(navigateToProfile, navigateToPostDetailFromBackStack, navigateToPostDetailFromBackStack2, navigateToPostDetail, navigateToUserProfile, navigateToPostDetailFromFriendRequests, openChat, openSchedule, openNotifications, shouldRefresh, navigateToRouteWithBackStackCheck, null, $composer2, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
