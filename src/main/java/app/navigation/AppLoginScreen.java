/*
 * Supplies the content of one navigation destination, invoked with the animated scope, the
 * back-stack entry, the composer and the change flags, and it draws MainTab with the stored
 * controller and profile view model. One callback built from the auth view model and the
 * controller is remembered in the composition. Later recompositions reuse that same instance until
 * either captured object changes, so MainTab is not handed a fresh lambda on every pass.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.actions.ActionLambda;

import com.weather.react.viewmodel.AuthViewModel;
import com.weather.react.viewmodel.ProfileViewModel;

import app.ui.main.MainTabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * All three fields are set once in the constructor and read on every composition of the
 * destination.
 */
public final class AppLoginScreen implements Function4 {
    public final AuthViewModel authViewModel;
    public final NavHostController navController;
    public final ProfileViewModel profileViewModel;

    public AppLoginScreen(NavHostController navHostController, ProfileViewModel profileViewModel, AuthViewModel authViewModel) {
        this.navController = navHostController;
        this.profileViewModel = profileViewModel;
        this.authViewModel = authViewModel;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Both scope objects go to a_2.u with their parameter names. A true result opens a trace
        // section, which is closed at the end only while tracing is still in progress.
        if (app.util.a_2.u(composable, "$this$composable", it, "it")) {
            ComposerKt.traceEventStart(1858837139, intValue, -1, "com.weather.react.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous> (AppNavGraph.kt:58)");
        }
        // The replace group wraps the remember step. Its start and end must pair, and the slot
        // reads inside must run in the same order on every composition.
        composer.startReplaceGroup(769010322);
        AuthViewModel authViewModel = this.authViewModel;
        boolean changedInstance = composer.changedInstance(authViewModel);
        NavHostController navController = this.navController;
        boolean changedInstance2 = changedInstance | composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The callback is rebuilt on first composition, while the slot still holds Empty, or when
        // the auth view model or controller instance has changed. Otherwise the stored
        // ActionLambda is reused.
        if (changedInstance2 || rememberedValue == companion.getEmpty()) {
            rememberedValue = new ActionLambda(21, authViewModel, navController);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // The six null arguments are left to their defaults (mask 252). The remembered callback goes
        // in the last value position.
        MainTabScreenKt.MainTab(navController, this.profileViewModel, null, null, null, null, null, null, function0, composer, 0, 252);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
