/*
 * Draws the web view top bar's back icon when Compose calls it with a Composer and change flags,
 * or skips when nothing changed.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The web view screen's back arrow (ComposeLambdas.webViewContent), tinted by the top bar.
 */
public final class LockHolder implements Function2 {
    /**
     * Holds no captured state, so one shared instance serves every call.
     */
    public static final LockHolder INSTANCE = new LockHolder();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low bits equal to 2 mean the caller's inputs are unchanged, and with skipping allowed
        // the earlier output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing starts only while a trace is running, under this lambda's fixed key.
                ComposerKt.traceEventStart(-1649040111, changed, -1, "com.weather.react.ui.webview.ComposableSingletons$WebViewActivityKt.lambda-1.<anonymous> (WebViewActivity.kt:80)");
            }
            // Default mask 12 leaves modifier and tint at their defaults (the bar's icon colour).
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Compose expects Unit back, as for any composable lambda.
        return Unit.INSTANCE;
    }
}
