/*
 * Supplies the content of one navigation destination that draws GiftMembershipScreen for a user
 * taken from the route arguments. The userId and nickname values are read from the back-stack
 * entry's bundle, with fallbacks when the bundle or a key is absent. Two controller-bound
 * callbacks are then remembered: NavAction code 26 and a four-argument GiftPaymentAction. Each is
 * rebuilt only when the controller instance changes or its slot is still empty.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import ui.membership.GiftMembershipScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class UserProfileScreen implements Function4 {
    public final NavHostController navController;

    public UserProfileScreen(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (app.util.a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(-1330940948, intValue, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:632)");
        }
        // The arguments bundle can be null, so each lookup is guarded. A missing bundle and a
        // missing key both fall through to the default below.
        BaseBundle arguments = backStackEntry.getArguments();
        String string = arguments != null ? arguments.getString("userId") : null;
        if (string == null) {
            // An absent userId becomes the empty string, so the screen always receives a non-null
            // id even when the route carried none.
            string = "";
        }
        BaseBundle arguments2 = backStackEntry.getArguments();
        String string2 = arguments2 != null ? arguments2.getString("nickname") : null;
        if (string2 == null) {
            // An absent nickname is replaced with a fixed fallback text, so the screen never gets
            // null here.
            string2 = "\u8be5\u7528\u6237";
        }
        // The string reads sit outside the group. They run on every composition, and only the
        // callbacks are cached.
        composer.startReplaceGroup(-2056847259);
        NavHostController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // NavAction code 26 is built on first composition or after a controller change, and the
        // stored instance is reused otherwise.
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new NavAction(navController, 26);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        boolean changedInstance2 = app.util.a_2.v(composer, -2056844779, navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
            // The second slot holds the gift order-and-pay Function4, not a Function0. The cast at
            // the call site relies on that.
            rememberedValue2 = new GiftPaymentAction(navController);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // The order is userId, nickname, the back callback, and the payment callback cast to
        // Function4, followed by the composer and a change flag of 0.
        GiftMembershipScreenKt.GiftMembershipScreen(string, string2, function0, (Function4) rememberedValue2, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
