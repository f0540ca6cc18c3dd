/*
 * Composes MomentInteractionsScreen for a destination that reads no navigation arguments. It
 * builds one no-argument callback and two one-argument callbacks over the held NavHostController,
 * caches each in a remembered slot so recompositions reuse them, and passes all three by position.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import app.moments.ui.MomentInteractionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * 设置路由
 */
public final class SettingsRoute implements Function4 {
    /**
     * Each callback captures this controller, and it is checked for change before a cached
     * callback is reused.
     */
    public final NavHostController navController;

    public SettingsRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(1286395719, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:415)");
        }
        // Three remembered slots are read by position inside this group, so their order must not
        // change. Otherwise a cached object would meet the wrong cast.
        composer.startReplaceGroup(-2057080635);
        NavHostController navHostController = this.navController;
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // A new callback is created only when changedInstance reports a different controller or
        // the slot is empty on first composition.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavigateAction(navHostController, 27);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2057078345, navHostController);
        Object remembered2 = composer.rememberedValue();
        // Uses the same reuse rule, with the flag from a_2.v.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new RouteNavigationLambda(navHostController, 13);
            composer.updateRememberedValue(remembered2);
        }
        Function1 callback2 = (Function1) remembered2;
        boolean changed3 = a_2.v(composer, -2057074542, navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            // callback2 and callback3 are both Function1 from RouteNavigationLambda and differ
            // only in the constructor int. Swapping them below would compile but change which one
            // each screen parameter receives.
            remembered3 = new RouteNavigationLambda(navHostController, 14);
            composer.updateRememberedValue(remembered3);
        }
        Function1 callback3 = (Function1) remembered3;
        composer.endReplaceGroup();
        // The null and the two trailing ints are passed as they stand.
        MomentInteractionsKt.MomentInteractionsScreen(callback1, callback2, callback3, null, composer, 0, 8);
        // Ends the trace only while one is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
