/*
 * Supplies the content of one navigation destination that draws RedeemGiftCardScreen with two
 * callbacks. The callbacks are NavAction codes 15 and 16 on the shared controller, and each is
 * cached in its own composition slot until the controller instance changes.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.membership.GiftCardUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabSecondScreen implements Function4 {
    public final NavHostController navController;

    public MainTabSecondScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(-1500374551, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:564)");
        }
        // One replace group holds both slots. Reads inside it must keep this order so each
        // composition gets back the matching stored callback.
        composer.startReplaceGroup(-2056914811);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavAction code 15 is built when the slot is still Empty or the controller changed, and
        // the cached instance is returned otherwise.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 15);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // The second slot uses a_2.v with its own group key and the controller, and the boolean it
        // returns acts as the change flag for NavAction code 16.
        boolean changedInstance2 = app.util.a_2.v(composer, -2056912712, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavAction(navController, 16);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // Code 15 fills the first parameter and code 16 the second, and the change flag 0 follows
        // the composer.
        GiftCardUtilsKt.RedeemGiftCardScreen(function0, function02, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
