/*
 * Shows the QR code scanner as a navigation destination and gives it two callbacks built from the
 * stored controller: one with no arguments and one taking a string. Both are kept in composition
 * slots inside one replace group. Each is rebuilt only when its controller check is true or its
 * slot is still empty, so recompositions hand the scanner the same instances.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

import app.qrcode.QRCodeScannerKt;

// Composable destination body in MainTabNavGraph (line 219)
public final class HomeTabComposable implements Function4 {
    /**
     * This is the key for both callbacks. A different instance at the same composition position
     * rebuilds them.
     */
    public final NavHostController navController;

    public HomeTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        if (a_2.u($this$composable2, "$this$composable", it2, "it")) {
            ComposerKt.traceEventStart(-221801307, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:219)");
        }
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057300635);
        // The identity-based check takes a slot of its own ahead of the first lambda's slot, so
        // the order of these calls must not change.
        boolean invalid = $composer2.changedInstance(this.navController);
        Object it$iv = $composer2.rememberedValue();
        // The first composition finds the Empty sentinel, so creation always happens once.
        if (invalid || it$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function0 = new NavigateAction(this.navController, 7);
            $composer2.updateRememberedValue(function0);
            it$iv = function0;
        }
        Function0 function02 = (Function0) it$iv;
        // The second callback uses the helper's flag with its own group key instead of calling
        // changedInstance directly.
        boolean invalid2 = a_2.v($composer2, -2057298598, this.navController);
        Object it$iv2 = $composer2.rememberedValue();
        if (invalid2 || it$iv2 == Composer.Companion.getEmpty()) {
            Function1<String, Unit> function1 = new RouteNavigationLambda(this.navController, 4);
            $composer2.updateRememberedValue(function1);
            it$iv2 = function1;
        }
        Function1 function12 = (Function1) it$iv2;
        $composer2.endReplaceGroup();
        // A changed flag of 0 makes the scanner compare both callbacks itself. Because they are
        // remembered instances, they stay equal across recompositions while the controller is
        // unchanged.
        QRCodeScannerKt.QRCodeScannerScreen(function02, function12, $composer2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
