/*
 * Composes the user profile screen for the userId navigation argument. It builds eight callbacks
 * over the held NavHostController, taking zero, one or two arguments, and caches each in its own
 * remembered slot so recompositions reuse them. UserProfileScreen receives userId and the
 * callbacks by position. Because several callbacks share a type, only the order of arguments ties
 * each one to its parameter.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

import ui.userprofile.UserProfileScreenKt;

/**
 * 个人主页路由
 */
public final class ProfileRoute implements Function4 {
    public final NavHostController navController;

    public ProfileRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(1565072746, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:323)");
        }
        BaseBundle navArguments = backStackEntry.getArguments();
        String userId;
        if (navArguments == null || (userId = navArguments.getString("userId")) == null) {
            // A null bundle or an absent userId key falls back to an empty string, so the screen
            // never receives null.
            userId = "";
        }
        // All eight rememberedValue reads are positional within this group. Adding, removing or
        // reordering one shifts every later slot and breaks the casts below.
        composer.startReplaceGroup(-2057185851);
        NavHostController navHostController = this.navController;
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // This one is keyed on changedInstance, so a different controller object or an empty
        // first-composition slot creates a new callback. Otherwise the cached instance is reused.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavigateAction(navHostController, 21);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2057183807, navHostController);
        Object remembered2 = composer.rememberedValue();
        // The remaining seven callbacks follow the same rule, each with its own flag from a_2.v.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new RouteNavigationLambda(navHostController, 9);
            composer.updateRememberedValue(remembered2);
        }
        Function1 callback2 = (Function1) remembered2;
        boolean changed3 = a_2.v(composer, -2057179937, navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new NavigateAction(navHostController, 22);
            composer.updateRememberedValue(remembered3);
        }
        // This and callback5 are both Function0 from NavigateAction and differ only in the
        // constructor int. Swapping them in the screen call would still compile.
        Function0 callback3 = (Function0) remembered3;
        boolean changed4 = a_2.v(composer, -2057177199, navHostController);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
            remembered4 = new NavRouteAction(navHostController, 3);
            composer.updateRememberedValue(remembered4);
        }
        Function2 callback4 = (Function2) remembered4;
        boolean changed5 = a_2.v(composer, -2057172607, navHostController);
        Object remembered5 = composer.rememberedValue();
        if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
            remembered5 = new NavigateAction(navHostController, 23);
            composer.updateRememberedValue(remembered5);
        }
        Function0 callback5 = (Function0) remembered5;
        boolean changed6 = a_2.v(composer, -2057169604, navHostController);
        Object remembered6 = composer.rememberedValue();
        if (changed6 || remembered6 == Composer.Companion.getEmpty()) {
            remembered6 = new NavRouteAction(navHostController, 4);
            composer.updateRememberedValue(remembered6);
        }
        // The three Function2 callbacks (callback4, callback6 and callback7) come from
        // NavRouteAction with different ints. Their positions in the call below are the only thing
        // that keeps them apart.
        Function2 callback6 = (Function2) remembered6;
        boolean changed7 = a_2.v(composer, -2057163519, navHostController);
        Object remembered7 = composer.rememberedValue();
        if (changed7 || remembered7 == Composer.Companion.getEmpty()) {
            remembered7 = new NavRouteAction(navHostController, 5);
            composer.updateRememberedValue(remembered7);
        }
        Function2 callback7 = (Function2) remembered7;
        boolean changed8 = a_2.v(composer, -2057158402, navHostController);
        Object remembered8 = composer.rememberedValue();
        if (changed8 || remembered8 == Composer.Companion.getEmpty()) {
            remembered8 = new RouteNavigationLambda(navHostController, 10);
            composer.updateRememberedValue(remembered8);
        }
        Function1 callback8 = (Function1) remembered8;
        composer.endReplaceGroup();
        // Callbacks go to the screen in the order they were built. The trailing nulls and zeros
        // are passed as they stand.
        UserProfileScreenKt.UserProfileScreen(userId, callback1, callback2, callback3, callback4, callback5, callback6, callback7, callback8, null, null, composer, 0, 0);
        // Closes the trace only while one is active, pairing with the guarded start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
