/*
 * Supplies the content of one navigation destination that draws MyBrandScreen. Two
 * controller-bound callbacks are each remembered in their own slot and rebuilt only when the
 * controller instance changes or the slot is still empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import altatro.MyBrandScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabFifthScreen implements Function4 {
    public final NavHostController navController;

    public MainTabFifthScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(-1281887703, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:178)");
        }
        composer.startReplaceGroup(-2057334523);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The first slot holds NavigateAction code 1. It is rebuilt on first composition or when a
        // different controller arrives, and otherwise the same instance is handed out again.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavigateAction(navController, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // The second slot goes through a_2.v with its own group key and the controller. Its
        // boolean result is used as the change flag, the same way changedInstance is used above.
        boolean changedInstance2 = app.util.a_2.v(composer, -2057332513, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavigateAction(navController, 2);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // The three nulls are passed as plain values. The remembered callbacks take the fourth and
        // sixth positions, and the trailing 0 is the change flag.
        MyBrandScreenKt.MyBrandScreen(null, null, null, function0, null, function02, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
