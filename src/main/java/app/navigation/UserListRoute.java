/*
 * Composes the per-user moments list for the userId navigation argument. It builds four callbacks
 * taking zero, three, one and two arguments over the held NavHostController, caches each in the
 * composer's remembered slots, and passes them with userId to UserMomentsScreen. Every callback
 * captures the same controller, so all navigation from this screen goes through it.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import app.moments.ui.UserMomentsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * 用户相册/动态列表路由
 */
public final class UserListRoute implements Function4 {
    public final NavHostController navController;

    public UserListRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(-1391131127, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:359)");
        }
        BaseBundle navArguments = backStackEntry.getArguments();
        String userId;
        if (navArguments == null || (userId = navArguments.getString("userId")) == null) {
            // A null bundle or an absent userId gives an empty string. For example, an entry
            // opened without arguments shows the screen for "".
            userId = "";
        }
        // Four remembered slots are read by position inside this group. Reordering or inserting a
        // read would shift later slots and break their casts.
        composer.startReplaceGroup(-2057144091);
        NavHostController navHostController = this.navController;
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // The callback is rebuilt only when changedInstance sees a different controller object or
        // the slot is still empty.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavigateAction(navHostController, 24);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2057141945, navHostController);
        Object remembered2 = composer.rememberedValue();
        // The remaining three callbacks use the same rule, each with its own flag from a_2.v.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new NavDetailAction(navHostController, 2);
            composer.updateRememberedValue(remembered2);
        }
        // This cast requires a Function3 in the second slot, so the slot order must match the
        // constructors above.
        Function3 callback2 = (Function3) remembered2;
        boolean changed3 = a_2.v(composer, -2057136640, navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new RouteNavigationLambda(navHostController, 11);
            composer.updateRememberedValue(remembered3);
        }
        Function1 callback3 = (Function1) remembered3;
        boolean changed4 = a_2.v(composer, -2057132484, navHostController);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new NavRouteAction(navHostController, 6);
            composer.updateRememberedValue(remembered4);
        }
        // The only two-argument callback, built by NavRouteAction.
        Function2 callback4 = (Function2) remembered4;
        composer.endReplaceGroup();
        // Callbacks are matched to UserMomentsScreen parameters only by position. Their distinct
        // function types make a misplaced argument fail to compile.
        UserMomentsScreenKt.UserMomentsScreen(userId, callback1, callback2, callback3, callback4, composer, 0);
        // Closes the trace only if one is active, matching the guarded start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
