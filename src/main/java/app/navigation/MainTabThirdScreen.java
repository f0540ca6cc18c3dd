/*
 * Supplies the content of one navigation destination that draws SocialShareSubmitScreen with two
 * callbacks. The callbacks are NavAction codes 22 and 23 on the shared controller, each held in
 * its own composition slot and rebuilt only when the controller instance changes or the slot is
 * empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.membership.SocialShareSubmitScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabThirdScreen implements Function4 {
    public final NavHostController navController;

    public MainTabThirdScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(898475268, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:600)");
        }
        // Both slots live in one replace group, and the remember steps have to keep this order for
        // each composition to read back the right callback.
        composer.startReplaceGroup(-2056882171);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavAction code 22 is built when the slot still holds Empty or a different controller is
        // passed, and is reused otherwise.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 22);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // The second slot goes through a_2.v with a distinct group key and the controller, and its
        // boolean gates the rebuild of NavAction code 23.
        boolean changedInstance2 = app.util.a_2.v(composer, -2056880069, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController, 23);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // Code 22 fills the first parameter and code 23 the second, followed by the composer and a
        // change flag of 0.
        SocialShareSubmitScreenKt.SocialShareSubmitScreen(function0, function02, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
