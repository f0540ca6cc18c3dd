/*
 * Shows the settings screen as a destination by building twelve callbacks from the stored
 * controller, eleven with no arguments and one taking two strings, and passing them in order to
 * SettingsScreen. Each is held in a composition slot within one replace group and rebuilt only
 * when its controller check is true or its slot is still empty. Unlike the other tab files,
 * NavigateAction here is the class imported from app.ui.main. That import takes precedence over
 * any same-package class of that name, while NavRouteAction still resolves in this package.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.main.NavigateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.util.a_2;

import app.ui.settings.SettingsScreenKt;

/**
 * Weather Tab Composable
 * Composable destination body in MainTabNavGraph, line 62
 */
public final class WeatherTabComposable implements Function4 {
    /**
     * This is the key for every callback below. A different controller instance at the same
     * composition position rebuilds all twelve.
     */
    public final NavHostController navController;

    public WeatherTabComposable(NavHostController navController) {
        this.navController = navController;
    }

    /**
     * The untyped Function4 arguments are cast to the scope, the entry, the composer and the
     * changed bitmask. Any mismatch throws ClassCastException before anything is composed.
     */
    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        // Tracing opens only when the helper returns true. The label is for tracing tools and has
        // no effect on rendering.
        if (a_2.u($this$composable2, "$this$composable", it2, "it")) {
            ComposerKt.traceEventStart(1371945140, $changed2, -1, "com.weather.react.navigation.mainTabNavGraph.<anonymous> (MainTabNavGraph.kt:62)");
        }
        // Each callback is remembered and recreated when the nav controller changes
        $composer2.startReplaceGroup(-2057445019);
        // The identity comparison with the previously stored controller also takes up the slot
        // ahead of the first lambda.
        boolean invalid = $composer2.changedInstance(navController);
        Object navigateToNotifications$iv = $composer2.rememberedValue();
        // The Empty sentinel on the first composition forces each lambda to be created once,
        // regardless of the flag.
        if (invalid || navigateToNotifications$iv == Composer.Companion.getEmpty()) {
            // This NavigateAction is the app.ui.main class, so its integers belong to that class
            // and not to the same-package one used by the other tabs.
            Function0<Unit> function0 = new NavigateAction(navController, 20);
            $composer2.updateRememberedValue(function0);
            navigateToNotifications$iv = function0;
        }
        Function0<Unit> navigateToNotifications = (Function0) navigateToNotifications$iv;
        
        // Each later block differs only in the group key passed to the helper, the slot it reads
        // and the class or integer it constructs.
        boolean invalid2 = a_2.v($composer2, -2057442764, navController);
        Object navigateToSearch$iv = $composer2.rememberedValue();
        if (invalid2 || navigateToSearch$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function02 = new NavigateAction(navController, 23);
            $composer2.updateRememberedValue(function02);
            navigateToSearch$iv = function02;
        }
        Function0<Unit> navigateToSearch = (Function0) navigateToSearch$iv;
        
        boolean invalid3 = a_2.v($composer2, -2057440143, navController);
        Object navigateToPrivacySettings$iv = $composer2.rememberedValue();
        if (invalid3 || navigateToPrivacySettings$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function03 = new NavigateAction(navController, 24);
            $composer2.updateRememberedValue(function03);
            navigateToPrivacySettings$iv = function03;
        }
        Function0<Unit> navigateToPrivacySettings = (Function0) navigateToPrivacySettings$iv;
        
        boolean invalid4 = a_2.v($composer2, -2057437682, navController);
        Object navigateToApiConnections$iv = $composer2.rememberedValue();
        if (invalid4 || navigateToApiConnections$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function04 = new NavigateAction(navController, 25);
            $composer2.updateRememberedValue(function04);
            navigateToApiConnections$iv = function04;
        }
        Function0<Unit> navigateToApiConnections = (Function0) navigateToApiConnections$iv;
        
        boolean invalid5 = a_2.v($composer2, -2057435274, navController);
        Object navigateToPostDetail$iv = $composer2.rememberedValue();
        if (invalid5 || navigateToPostDetail$iv == Composer.Companion.getEmpty()) {
            // This is the only callback taking two strings, so it uses NavRouteAction with
            // selector 0 instead of NavigateAction.
            Function2<String, String, Unit> function2 = (Function2) new NavRouteAction(navController, 0);
            $composer2.updateRememberedValue(function2);
            navigateToPostDetail$iv = function2;
        }
        // This is a raw Function2, so the String argument types are not checked where it is passed
        // to the screen.
        Function2 navigateToPostDetail = (Function2) navigateToPostDetail$iv;
        
        boolean invalid6 = a_2.v($composer2, -2057431699, navController);
        Object navigateToInbox$iv = $composer2.rememberedValue();
        if (invalid6 || navigateToInbox$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function05 = new NavigateAction(navController, 26);
            $composer2.updateRememberedValue(function05);
            navigateToInbox$iv = function05;
        }
        Function0<Unit> navigateToInbox = (Function0) navigateToInbox$iv;
        
        boolean invalid7 = a_2.v($composer2, -2057429221, navController);
        Object navigateToMarineInfo$iv = $composer2.rememberedValue();
        if (invalid7 || navigateToMarineInfo$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function06 = new NavigateAction(navController, 27);
            $composer2.updateRememberedValue(function06);
            navigateToMarineInfo$iv = function06;
        }
        Function0<Unit> navigateToMarineInfo = (Function0) navigateToMarineInfo$iv;
        
        boolean invalid8 = a_2.v($composer2, -2057426317, navController);
        Object navigateToSatelliteImagery$iv = $composer2.rememberedValue();
        if (invalid8 || navigateToSatelliteImagery$iv == Composer.Companion.getEmpty()) {
            // The integers 17, 18 and 19 also appear in the map and radar files. There they go to
            // the same-package NavigateAction, so equal numbers here do not imply the same target.
            Function0<Unit> function07 = new NavigateAction(navController, 17);
            $composer2.updateRememberedValue(function07);
            navigateToSatelliteImagery$iv = function07;
        }
        Function0<Unit> navigateToSatelliteImagery = (Function0) navigateToSatelliteImagery$iv;
        
        boolean invalid9 = a_2.v($composer2, -2057423529, navController);
        Object navigateToAirQuality$iv = $composer2.rememberedValue();
        if (invalid9 || navigateToAirQuality$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function08 = new NavigateAction(navController, 18);
            $composer2.updateRememberedValue(function08);
            navigateToAirQuality$iv = function08;
        }
        Function0<Unit> navigateToAirQuality = (Function0) navigateToAirQuality$iv;
        
        boolean invalid10 = a_2.v($composer2, -2057420716, navController);
        Object navigateToAirQualityApi$iv = $composer2.rememberedValue();
        if (invalid10 || navigateToAirQualityApi$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function09 = new NavigateAction(navController, 19);
            $composer2.updateRememberedValue(function09);
            navigateToAirQualityApi$iv = function09;
        }
        Function0<Unit> navigateToAirQualityApi = (Function0) navigateToAirQualityApi$iv;
        
        boolean invalid11 = a_2.v($composer2, -2057417954, navController);
        Object navigateToPrivacyPolicy$iv = $composer2.rememberedValue();
        if (invalid11 || navigateToPrivacyPolicy$iv == Composer.Companion.getEmpty()) {
            // The integers here are not in creation order: 20 went to the first callback, and this
            // block continues at 21 after 19.
            Function0<Unit> function010 = new NavigateAction(navController, 21);
            $composer2.updateRememberedValue(function010);
            navigateToPrivacyPolicy$iv = function010;
        }
        Function0<Unit> navigateToPrivacyPolicy = (Function0) navigateToPrivacyPolicy$iv;
        
        boolean invalid12 = a_2.v($composer2, -2057415353, navController);
        Object navigateToTermsOfService$iv = $composer2.rememberedValue();
        if (invalid12 || navigateToTermsOfService$iv == Composer.Companion.getEmpty()) {
            Function0<Unit> function011 = new NavigateAction(navController, 22);
            $composer2.updateRememberedValue(function011);
            navigateToTermsOfService$iv = function011;
        }
        Function0<Unit> navigateToTermsOfService = (Function0) navigateToTermsOfService$iv;
        // Any new callback must be remembered inside this group, at the same position on every
        // composition. Otherwise later blocks would read slots stored for a different callback.
        $composer2.endReplaceGroup();
        // Ten of the twelve callbacks take no arguments, so the order must match SettingsScreen's
        // parameters exactly; a swapped pair still compiles. Changed flags of 0 make the screen
        // compare every argument itself.
        SettingsScreenKt.SettingsScreen(navigateToNotifications, navigateToSearch, navigateToPrivacySettings, navigateToApiConnections, navigateToPostDetail, navigateToInbox, navigateToMarineInfo, navigateToSatelliteImagery, navigateToAirQuality, navigateToAirQualityApi, navigateToPrivacyPolicy, navigateToTermsOfService, null, null, $composer2, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The Unit return only satisfies Function4; the screen's output has already been emitted
        // through the composer.
        return Unit.INSTANCE;
    }
}
