/*
 * Composes the moment detail screen. It reads three navigation arguments with different fallbacks:
 * momentId defaults to empty, momentUserId may stay null, and autoFocusInput defaults to false. It
 * then builds four callbacks taking zero, one, two and three arguments over the held
 * NavHostController. The callbacks are cached in the composer's remembered slots, so
 * recompositions reuse them, and all values go to MomentDetailScreen.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import app.moments.ui.MomentDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * 相册详情路由
 */
public final class MomentDetailRoute implements Function4 {
    public final NavHostController navController;

    public MomentDetailRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(-52367704, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:391)");
        }
        BaseBundle navArguments = backStackEntry.getArguments();
        String momentId;
        if (navArguments == null || (momentId = navArguments.getString("momentId")) == null) {
            // A null bundle or an absent key becomes an empty string, so momentId is never null.
            momentId = "";
        }
        BaseBundle navArguments2 = backStackEntry.getArguments();
        // Unlike momentId, an absent momentUserId stays null and is passed to the screen as null.
        // A bundle without this key yields null, not "".
        String momentUserId = navArguments2 == null ? null : navArguments2.getString("momentUserId");
        BaseBundle navArguments3 = backStackEntry.getArguments();
        // getBoolean returns false for an absent key, and a null bundle also maps to false. So
        // autoFocusInput is true only when the argument was explicitly set true.
        boolean autoFocusInput = navArguments3 == null ? false : navArguments3.getBoolean("autoFocusInput");
        // Four remembered slots follow, each read by position. Their order must stay fixed, or a
        // cached object would reach the wrong cast.
        composer.startReplaceGroup(-2057101467);
        NavHostController navHostController = this.navController;
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // The callback is rebuilt only when changedInstance sees a new controller or the slot is
        // empty on first composition.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavigateAction(navHostController, 26);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2057099214, navHostController);
        Object remembered2 = composer.rememberedValue();
        // The next three callbacks use the same reuse rule, with the flag from a_2.v.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new RouteNavigationLambda(navHostController, 12);
            composer.updateRememberedValue(remembered2);
        }
        Function1 callback2 = (Function1) remembered2;
        boolean changed3 = a_2.v(composer, -2057095492, navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new NavRouteAction(navHostController, 7);
            composer.updateRememberedValue(remembered3);
        }
        Function2 callback3 = (Function2) remembered3;
        boolean changed4 = a_2.v(composer, -2057089657, navHostController);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new NavDetailAction(navHostController, 3);
            composer.updateRememberedValue(remembered4);
        }
        // This cast needs a Function3 in this slot, the only three-argument callback passed here.
        Function3 callback4 = (Function3) remembered4;
        composer.endReplaceGroup();
        MomentDetailScreenKt.MomentDetailScreen(momentId, momentUserId, autoFocusInput, callback1, callback2, callback3, callback4, null, composer, 0, 128);
        // Ends the trace only if one is active, matching the guarded start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
