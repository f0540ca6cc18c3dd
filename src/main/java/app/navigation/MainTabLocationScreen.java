/*
 * Supplies the content of one navigation destination that draws AltaTroListScreen. The Android
 * Context is read from the composition locals, and three callbacks are then remembered in two
 * replace groups. NavigateAction codes 29 and 0 depend on the controller. ActionDispatcher code 2,
 * a one-argument callback, depends only on the Context and is rebuilt only when that Context
 * instance changes.
 */
package app.navigation;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.actions.ActionDispatcher;

import app.ui.main.NavigateAction;

import altatro.AltaTroListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class MainTabLocationScreen implements Function4 {
    public final NavHostController navController;

    public MainTabLocationScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(-1200046443, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:164)");
        }
        // The Context is read before any group opens, and in every composition, so that the second
        // group can key its slot on the current instance.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(-2057347803);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavigateAction code 29 is rebuilt on first composition or after a controller change, and
        // code 0 in the next slot follows the same rule.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavigateAction(navController, 29);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        boolean changedInstance2 = app.util.a_2.v(composer, -2057345713, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new NavigateAction(navController, 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        // The separate group ties the dispatcher only to the Context, so a new controller does not
        // rebuild it and a new Context does not rebuild the navigation callbacks.
        composer.startReplaceGroup(-2057343401);
        boolean changedInstance3 = composer.changedInstance(context);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new ActionDispatcher(context, 2);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function1 function1 = (Function1) rememberedValue3;
        composer.endReplaceGroup();
        // The first argument is passed as null. The two navigation callbacks go second and third,
        // the dispatcher goes fourth, and the change flag is 0.
        AltaTroListScreenKt.AltaTroListScreen(null, function0, function02, function1, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
