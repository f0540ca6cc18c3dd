/*
 * Shows the chat detail screen for one navigation destination. When invoked with an animation
 * scope, back-stack entry, composer and an int, it reads the conversationId argument, gets a
 * TokenStore for the current Android Context, and builds three callbacks over the held
 * NavHostController. The store and callbacks live in the composer's remembered slots, so later
 * recompositions reuse them. All of them go to ChatDetailScreen, and trace calls bracket the work.
 */
package app.navigation;

import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.actions.ChatDetailScreenKt;

import app.ui.main.RouteNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

import app.storage.TokenStore;

/**
 * 聊天路由
 */
public final class ConversationRoute implements Function4 {
    /**
     * Every callback built in invoke captures this controller. It is also passed to each change
     * check that decides whether a cached callback can be reused.
     */
    public final NavHostController navController;

    public ConversationRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object identityArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int identity = ((Number) identityArg).intValue();
        if (a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(-1669808154, identity, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:433)");
        }
        BaseBundle navArguments = backStackEntry.getArguments();
        String conversationId;
        // A missing bundle and a missing key both fall back to an empty string, so
        // ChatDetailScreen never gets null. For example, an entry opened without conversationId
        // passes "".
        if (navArguments == null || (conversationId = navArguments.getString("conversationId")) == null) {
            conversationId = "";
        }
        // TokenStore.getInstance needs a Context, and LocalContext supplies the one this
        // composition runs in.
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Remembered values are stored by position within this group. The four rememberedValue
        // reads must keep this order, or a cast below would receive an object cached for another
        // slot.
        composer.startReplaceGroup(-2057060115);
        Object rememberedStore = composer.rememberedValue();
        // Empty means the slot was never written, so the store is fetched once and then reused. It
        // has no change key, so nothing here ever replaces it.
        if (rememberedStore == Composer.Companion.getEmpty()) {
            rememberedStore = TokenStore.getInstance(context);
            composer.updateRememberedValue(rememberedStore);
        }
        TokenStore dataStore = (TokenStore) rememberedStore;
        NavHostController navHostController = this.navController;
        boolean changed1 = a_2.v(composer, -2057054427, navHostController);
        Object remembered1 = composer.rememberedValue();
        // A callback is built and stored only when the flag is true or the slot is empty.
        // Otherwise the cached instance is reused, so the screen sees the same function object
        // across recompositions.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavigateAction(navHostController, 28);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2057052558, navHostController);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new RouteNavigationLambda(navHostController, 15);
            composer.updateRememberedValue(remembered2);
        }
        Function1 callback2 = (Function1) remembered2;
        boolean changed3 = a_2.v(composer, -2057049246, navHostController);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
            remembered3 = new NavRouteAction(navHostController, 8);
            composer.updateRememberedValue(remembered3);
        }
        Function2 callback3 = (Function2) remembered3;
        composer.endReplaceGroup();
        ChatDetailScreenKt.ChatDetailScreen(conversationId, callback1, callback2, callback3, dataStore, null, composer, 0);
        // Closes the trace only if one is active, matching the guarded start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
