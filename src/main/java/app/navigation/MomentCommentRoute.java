/*
 * Composes the comment list for one moment. It reads momentId and momentUserId from the back-stack
 * entry's arguments and builds a no-argument and a one-argument callback over the held
 * NavHostController. Both callbacks are cached in the composer's remembered slots and passed with
 * the two ids to CommentsListScreen.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.RouteNavigationLambda;

import app.moments.ui.CommentsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

/**
 * 动态评论详情路由
 */
public final class MomentCommentRoute implements Function4 {
    public final NavHostController navController;

    public MomentCommentRoute(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object indexArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if (a_2.u(composable, "$this$composable", backStackEntry, "backStackEntry")) {
            ComposerKt.traceEventStart(-1948485181, index, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:491)");
        }
        BaseBundle navArguments = backStackEntry.getArguments();
        String momentId;
        // A null bundle or an absent key gives an empty string instead of null.
        if (navArguments == null || (momentId = navArguments.getString("momentId")) == null) {
            momentId = "";
        }
        BaseBundle navArguments2 = backStackEntry.getArguments();
        String momentUserId;
        // This uses the same fallback as momentId, so both ids are always non-null. For example,
        // arguments holding only momentId "m1" produce momentId "m1" and momentUserId "".
        if (navArguments2 == null || (momentUserId = navArguments2.getString("momentUserId")) == null) {
            momentUserId = "";
        }
        // The two remembered slots are read by position inside this group. Reordering or inserting
        // a read would pair a cached object with the wrong cast.
        composer.startReplaceGroup(-2056995067);
        NavHostController navHostController = this.navController;
        boolean changed1 = composer.changedInstance(navHostController);
        Object remembered1 = composer.rememberedValue();
        // The callback is rebuilt when changedInstance reports a different controller or the slot
        // is still empty. Otherwise the cached instance keeps the same identity across
        // recompositions.
        if (changed1 || remembered1 == Composer.Companion.getEmpty()) {
            remembered1 = new NavAction(navHostController, 3);
            composer.updateRememberedValue(remembered1);
        }
        Function0 callback1 = (Function0) remembered1;
        boolean changed2 = a_2.v(composer, -2056992814, navHostController);
        Object remembered2 = composer.rememberedValue();
        // Uses the same reuse rule, with the flag coming from a_2.v.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new RouteNavigationLambda(navHostController, 16);
            composer.updateRememberedValue(remembered2);
        }
        Function1 callback2 = (Function1) remembered2;
        composer.endReplaceGroup();
        // Both ids and both callbacks are passed by position. momentId comes first, so swapping
        // the two strings would still compile.
        CommentsScreenKt.CommentsListScreen(momentId, momentUserId, callback1, callback2, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
