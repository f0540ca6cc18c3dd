/*
 * Supplies the content of one navigation destination that draws MembershipActivityScreen with
 * eight navigation callbacks. Each callback is a NavAction on the shared controller with its own
 * code, from 6 to 13 in order, and each is cached in its own composition slot. A slot is rebuilt
 * only when the controller instance changes or the slot is still empty. All eight remember steps
 * sit inside one replace group, so their order decides which stored value each later composition
 * reads back.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.membership.MembershipComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabFirstScreen implements Function4 {
    public final NavHostController navController;

    public MainTabFirstScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(117065899, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:543)");
        }
        // One replace group covers all eight remember steps. Adding, removing or reordering a step
        // shifts the slot positions the next composition reads.
        composer.startReplaceGroup(-2056946491);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavAction code 6 is built on first composition, when the slot is Empty, or after the
        // controller instance changes, and is reused otherwise.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 6);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // From the second callback on, each step goes through a_2.v with a distinct group key and
        // the controller, and its boolean serves as that slot's change flag.
        boolean changedInstance2 = app.util.a_2.v(composer, -2056944169, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController, 7);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        boolean changedInstance3 = app.util.a_2.v(composer, -2056941224, navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new NavAction(navController, 8);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 function03 = (Function0) rememberedValue3;
        boolean changedInstance4 = app.util.a_2.v(composer, -2056938346, navController);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == companion.getEmpty()) {
            rememberedValue4 = new NavAction(navController, 9);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function0 function04 = (Function0) rememberedValue4;
        boolean changedInstance5 = app.util.a_2.v(composer, -2056935498, navController);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance5 || rememberedValue5 == companion.getEmpty()) {
            rememberedValue5 = new NavAction(navController, 10);
            composer.updateRememberedValue(rememberedValue5);
        }
        Function0 function05 = (Function0) rememberedValue5;
        boolean changedInstance6 = app.util.a_2.v(composer, -2056932550, navController);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedInstance6 || rememberedValue6 == companion.getEmpty()) {
            rememberedValue6 = new NavAction(navController, 11);
            composer.updateRememberedValue(rememberedValue6);
        }
        Function0 function06 = (Function0) rememberedValue6;
        boolean changedInstance7 = app.util.a_2.v(composer, -2056929711, navController);
        Object rememberedValue7 = composer.rememberedValue();
        if (changedInstance7 || rememberedValue7 == companion.getEmpty()) {
            rememberedValue7 = new NavAction(navController, 12);
            composer.updateRememberedValue(rememberedValue7);
        }
        Function0 function07 = (Function0) rememberedValue7;
        boolean changedInstance8 = app.util.a_2.v(composer, -2056927050, navController);
        Object rememberedValue8 = composer.rememberedValue();
        if (changedInstance8 || rememberedValue8 == companion.getEmpty()) {
            rememberedValue8 = new NavAction(navController, 13);
            composer.updateRememberedValue(rememberedValue8);
        }
        Function0 function08 = (Function0) rememberedValue8;
        // The group has to close before the screen call, so that the screen's own groups are not
        // nested inside this one.
        composer.endReplaceGroup();
        // The callbacks go in code order, so code 6 fills the first parameter and code 13 fills
        // the eighth. Swapping two of them here would wire screen events to the wrong
        // destinations.
        MembershipComposablesKt.MembershipActivityScreen(function0, function02, function03, function04, function05, function06, function07, function08, composer, 0);
        // The trace end is matched only when tracing is active, which pairs it with the
        // conditional start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
