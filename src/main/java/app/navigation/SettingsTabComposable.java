/*
 * Shows the friend requests screen as a destination and passes it five callbacks built from the
 * stored controller: three with no arguments, one taking a string and one taking two strings. All
 * are remembered in one replace group so their instances persist across recompositions. Each is
 * recreated only when its controller-keyed check is true or its slot is still empty on the first
 * composition.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.friends.FriendRequestsScreenKt;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * Settings Tab Composable
 * Composable destination body in MainTabNavGraph, line 269
 */
public final class SettingsTabComposable implements Function4 {
    /**
     * This is the key for all five callbacks. A different controller instance at the same
     * composition position rebuilds each one.
     */
    public final NavHostController navController;

    public SettingsTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        if (a_2.u($this$composable2, "$this$composable", it2, "it")) {
            ComposerKt.traceEventStart(-1839241757, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:269)");
        }
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057242139);
        // changedInstance compares by identity and takes a slot of its own, placed just before the
        // first lambda's slot.
        boolean invalid = $composer2.changedInstance(navController);
        Object navigateToPostDetailFromBackStack$iv = $composer2.rememberedValue();
        // On the first composition the Empty sentinel forces creation once. After that, only a
        // true flag replaces the stored lambda.
        if (invalid || navigateToPostDetailFromBackStack$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function0 = new NavigateAction(navController, 13);
            $composer2.updateRememberedValue(function0);
            navigateToPostDetailFromBackStack$iv = function0;
        }
        Function0<Unit> navigateToPostDetailFromBackStack = (Function0) navigateToPostDetailFromBackStack$iv;
        
        // The remaining blocks take their flag from the helper with a distinct group key per
        // block, then read and, if needed, overwrite the next slot.
        boolean invalid2 = a_2.v($composer2, -2057239886, navController);
        Object navigateToPostDetail$iv = $composer2.rememberedValue();
        if (invalid2 || navigateToPostDetail$iv == Composer.Companion.getEmpty()) {
            Function1<String, Unit> function1 = new RouteNavigationLambda(navController, 6);
            $composer2.updateRememberedValue(function1);
            navigateToPostDetail$iv = function1;
        }
        Function1<String, Unit> navigateToPostDetail = (Function1) navigateToPostDetail$iv;
        
        boolean invalid3 = a_2.v($composer2, -2057236215, navController);
        Object navigateToUserProfile$iv = $composer2.rememberedValue();
        if (invalid3 || navigateToUserProfile$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function02 = new NavigateAction(navController, 14);
            $composer2.updateRememberedValue(function02);
            navigateToUserProfile$iv = function02;
        }
        Function0<Unit> navigateToUserProfile = (Function0) navigateToUserProfile$iv;
        
        boolean invalid4 = a_2.v($composer2, -2057233089, navController);
        Object openChat$iv = $composer2.rememberedValue();
        if (invalid4 || openChat$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function03 = new NavigateAction(navController, 15);
            $composer2.updateRememberedValue(function03);
            openChat$iv = function03;
        }
        Function0<Unit> openChat = (Function0) openChat$iv;
        
        boolean invalid5 = a_2.v($composer2, -2057229887, navController);
        Object navigateToPostDetail$iv2 = $composer2.rememberedValue();
        if (invalid5 || navigateToPostDetail$iv2 == Composer.Companion.getEmpty()) {
            // The cast to Function2 over two Strings is unchecked. If NavRouteAction does not
            // implement Function2, this line throws ClassCastException.
            Function2<String, String, Unit> function2 = (Function2) new NavRouteAction(navController, 2);
            $composer2.updateRememberedValue(function2);
            navigateToPostDetail$iv2 = function2;
        }
        Function2<String, String, Unit> navigateToPostDetail2 = (Function2) navigateToPostDetail$iv2;
        $composer2.endReplaceGroup();
        
        // The default mask 96 is 32 plus 64, so bits 5 and 6 are set. The sixth and seventh
        // parameters, the two nulls, therefore take their declared defaults. The first, third and
        // fourth arguments are all Function0, so their order must match the screen's.
        FriendRequestsScreenKt.FriendRequestsScreen(navigateToPostDetailFromBackStack, navigateToPostDetail, navigateToUserProfile, openChat, navigateToPostDetail2, null, null, $composer2, 0, 96);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
