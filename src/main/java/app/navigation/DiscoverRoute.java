/*
 * Composes MembershipUi.MembershipScreen for a destination that reads no navigation arguments. It
 * builds one no-argument and one four-argument callback over the held NavHostController, caches
 * both in the composer and passes them to the screen.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.membership.MembershipUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * 发现页路由
 */
public final class DiscoverRoute implements Function4 {
    public final NavHostController navController;

    public DiscoverRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(729041665, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:531)");
        }
        // The two rememberedValue reads are positional within this group, so their order must
        // match on every composition.
        composer.startReplaceGroup(-2056960507);
        NavHostController navHostController = this.navController;
        // This first callback is keyed directly on changedInstance, so it is rebuilt whenever a
        // different NavHostController object arrives. In any other case the cached one is reused.
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // An empty slot means first composition, which also forces the callback to be created.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavAction(navHostController, 5);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2056958027, navHostController);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new PaymentSuccessAction(navHostController, 0);
            composer.updateRememberedValue(remembered2);
        }
        // This cast requires the slot to hold a Function4. Storing a different type at this
        // position would throw ClassCastException.
        Function4 p4 = (Function4) remembered2;
        composer.endReplaceGroup();
        MembershipUi.MembershipScreen(callback1, p4, composer, 0);
        // Ends the trace only while one is active, pairing with the guarded start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
