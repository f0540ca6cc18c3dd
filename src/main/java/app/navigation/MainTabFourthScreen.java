/*
 * Supplies the content of one navigation destination that draws NotificationsPage. Five
 * controller-bound callbacks are remembered in sequence. Four of them take no argument: NavAction
 * codes 27 to 29 and NavClickAction code 0. The fifth is a one-argument RouteNavigationLambda with
 * code 17. Each slot is rebuilt only when the controller instance changes or the slot is still
 * empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.NotificationsPageKt;
import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class MainTabFourthScreen implements Function4 {
    public final NavHostController navController;

    public MainTabFourthScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(7822475, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:648)");
        }
        composer.startReplaceGroup(-2056834011);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavAction code 27 is built on first composition or after the controller changes, and the
        // cached instance is reused otherwise.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 27);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // Each later step passes its own group key and the controller to a_2.v, and the boolean it
        // returns is treated as that slot's change flag.
        boolean changedInstance2 = app.util.a_2.v(composer, -2056831690, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController, 28);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        boolean changedInstance3 = app.util.a_2.v(composer, -2056828974, navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new NavAction(navController, 29);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 function03 = (Function0) rememberedValue3;
        boolean changedInstance4 = app.util.a_2.v(composer, -2056826415, navController);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == companion.getEmpty()) {
            // This slot holds a different type, NavClickAction, with code 0, but it is still cast
            // to Function0 below, so it has to take no arguments.
            rememberedValue4 = new NavClickAction(navController, 0);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function0 function04 = (Function0) rememberedValue4;
        boolean changedInstance5 = app.util.a_2.v(composer, -2056823790, navController);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance5 || rememberedValue5 == companion.getEmpty()) {
            // RouteNavigationLambda is cast to Function1, so NotificationsPage passes it one value
            // when it invokes it, unlike the four callbacks before it.
            rememberedValue5 = new RouteNavigationLambda(navController, 17);
            composer.updateRememberedValue(rememberedValue5);
        }
        Function1 function1 = (Function1) rememberedValue5;
        // Closing the group before the page call keeps the page's own groups outside these five
        // slots.
        composer.endReplaceGroup();
        // The first argument is left to its default (mask 1); the change flag is 0.
        NotificationsPageKt.NotificationsPage(null, function0, function02, function03, function04, function1, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
