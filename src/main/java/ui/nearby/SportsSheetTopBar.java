/*
 * Builds the top bar of the sports selection sheet: a transparent app bar with zero insets, a
 * title from RoleSelectionComposables, a dismiss icon wrapping onDismiss, and an actions slot that
 * shows options bound to onSelect and selectedState. Both inner lambdas are remembered under fixed
 * keys, so each recomposition updates their captures without creating new instances.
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

public final class SportsSheetTopBar implements Function2 {
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final MutableState selectedState;

    /**
     * The constructor takes the state, then dismiss, then select, which differs from the field
     * order.
     */
    public SportsSheetTopBar(MutableState selectedState, Function0 onDismiss, Function1 onSelect) {
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the changed bits show no change and skipping is allowed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1394096846, intValue, -1, "com.weather.react.ui.nearby.SportsSelectionSheet.<anonymous> (SportsSelectionSheet.kt:79)");
            }
            // Only the container color is set, to transparent; the others stay at the library
            // defaults.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30);
            // Zero insets keep the bar from reserving space for system bars inside the sheet.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-80528392, true, new MomentLambda(this.onDismiss, 8), composer, 54);
            // SelectionOptionsContent gets selector 2 here and selector 0 in the entertainment
            // sheet, so the selector decides which branch of that class renders.
            AppBarKt.TopAppBar_GHTll3U((Function2) RoleSelectionComposables.titleLambda, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(-1917071839, true, new SelectionOptionsContent(this.onSelect, this.selectedState, 2), composer, 54), 0.0f, insets, colors, null, composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
