/*
 * Top app bar content for the settings screen: a transparent bar titled with
 * SettingsComposables3.invisibleSettingsTitle, with a navigation icon that wraps the captured back
 * callback. It has the same shape as BlockedUsersTopBar. It differs only in its title, its group
 * and trace keys and text, and the number passed to MomentLambda.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenTopBar implements Function2 {

    public final Function0 $onBack;

    public SettingsScreenTopBar(Function0 function0) {
        this.$onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        // Skips when the low two mask bits equal 2 and the composer permits skipping. Otherwise it
        // emits the bar, bracketed by trace start and end calls when tracing is active.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-89658137, $dirty, -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:107)");
            }
            Function2 function2 = SettingsComposables3.invisibleSettingsTitle;
            Function2 function22 = ComposableLambdaKt.rememberComposableLambda(-2112268831, true, new MomentLambda(this.$onBack, 27), $composer, 54);
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // Transparent in both the normal and scrolled states so the screen background shows
            // through; the 0L slots keep the defaults.
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 54, 28);
            AppBarKt.TopAppBar_GHTll3U(function2, null, function22, null, 0.0f, null, colors, null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
