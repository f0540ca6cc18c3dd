/*
 * Builds the age sheet's top bar: a transparent app bar with no window insets, a fixed title, a
 * navigation icon that runs onDismiss, and an actions slot rendered from the supplied content
 * together with the min and max float states. Both inner lambdas are remembered under fixed keys,
 * so recompositions reuse the same instances and refresh what they capture instead of creating new
 * ones.
 */
package ui.nearby;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;
import app.ui.actions.ComposeRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The fields are only handed on to the nested lambdas; this class itself just lays out the bar.
 */
public final class AgeSheetTopBar implements Function2 {
    public final Function0 onDismiss;
    public final Function3 content;
    public final MutableFloatState minState;
    public final MutableFloatState maxState;

    public AgeSheetTopBar(Function0 onDismiss, Function3 content, MutableFloatState minState, MutableFloatState maxState) {
        this.onDismiss = onDismiss;
        this.content = content;
        this.minState = minState;
        this.maxState = maxState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when nothing changed and skipping is allowed, keeping the previous bar.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(866330688, intValue, -1, "com.weather.react.ui.nearby.AgeSelectionSheet.<anonymous> (AgeSelectionSheet.kt:53)");
            }
            // Only the container color is set, to transparent; the remaining color arguments are
            // left at the library defaults.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30);
            // Zero insets on every side keep the bar from adding system-bar padding, so it sits
            // flush at the top of the sheet.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // The icon lambda wraps onDismiss; what it draws and when it calls onDismiss is
            // decided by MomentLambda with selector 4.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-299250682, true, new MomentLambda(this.onDismiss, 4), composer, 54);
            // The title comes from the shared static lambda in SheetLambdas, and the actions slot
            // receives the content plus both float states so it can work with the chosen range.
            AppBarKt.TopAppBar_GHTll3U((Function2) SheetLambdas.ageSheetTitle, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(140190127, true, new ComposeRenderer(this.content, this.minState, this.maxState, 4), composer, 54), 0.0f, insets, colors, null, composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
