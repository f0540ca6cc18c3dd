/*
 * Builds the top bar of the entertainment selection sheet: a transparent app bar without insets, a
 * static title, a dismiss icon built around onDismiss, and an actions slot that renders selection
 * options from onSelect and selectedState. Each inner lambda is remembered under a fixed key, so
 * recompositions keep one instance while its captures are refreshed.
 */
package ui.nearby;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EntertainmentSheetTopBar implements Function2 {
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final MutableState selectedState;

    /**
     * The constructor takes the state first, then dismiss, then select, which differs from the
     * field order; callers must follow this signature.
     */
    public EntertainmentSheetTopBar(MutableState selectedState, Function0 onDismiss, Function1 onSelect) {
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the changed bits show no change and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(160897082, intValue, -1, "com.weather.react.ui.nearby.EntertainmentSelectionSheet.<anonymous> (EntertainmentSelectionSheet.kt:76)");
            }
            // Only the container color is made transparent; the other colors stay at the library
            // defaults.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30);
            // Zero insets stop the bar from padding itself for system bars inside the sheet.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1689240448, true, new MomentLambda(this.onDismiss, 5), composer, 54);
            // SelectionOptionsContent is built with selector 0 here, while the sports sheet builds
            // the same class with selector 2.
            AppBarKt.TopAppBar_GHTll3U((Function2) FilterScreenLambdas.titleLambda, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(-1500163351, true, new SelectionOptionsContent(this.onSelect, this.selectedState, 0), composer, 54), 0.0f, insets, colors, null, composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
