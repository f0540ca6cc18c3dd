/*
 * Supplies the content of one navigation destination that draws AvatarLoader. The destination
 * caches two controller-bound callbacks, NavigateAction codes 5 and 6, each in its own composition
 * slot that is rebuilt only when the controller instance changes or the slot is still empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.qrcode.AvatarLoaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class MainTabSixthScreen implements Function4 {
    public final NavHostController navController;

    public MainTabSixthScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(-1560564730, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:209)");
        }
        // Both remember steps share this replace group. Their order fixes which slot each one
        // reads back on later compositions.
        composer.startReplaceGroup(-2057309083);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavigateAction code 5 is created on first composition or after a controller change, and
        // is otherwise reused unchanged.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavigateAction(navController, 5);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // The second slot passes its own group key and the controller to a_2.v, and the returned
        // boolean decides whether NavigateAction code 6 is rebuilt.
        boolean changedInstance2 = app.util.a_2.v(composer, -2057306977, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavigateAction(navController, 6);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // The first argument is passed as null, code 5 goes second, code 6 goes third, and the
        // change flag is 0.
        AvatarLoaderKt.AvatarLoader(null, function0, function02, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
