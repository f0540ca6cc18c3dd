/*
 * Composable top app bar for the more-filters screen. It builds a Material 3 bar whose container
 * and scrolled container both use the theme background, with zero window insets, a title, a back
 * icon wrapping the back callback, and an actions slot. The apply callback, the enabled flag and
 * the twenty-five filter states are only carried: they are passed unchanged and in order into
 * TopBarActionsContent, which renders the actions. The given scroll behavior goes straight to the
 * bar.
 */
package ui.nearby;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.moments.ui.MomentLambda;
import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.FunctionN;

public final class MoreFiltersScreenContent implements Function2 {
    /**
     * Passed to the app bar unchanged; this class never reads it.
     */
    public final TopAppBarScrollBehavior scrollBehavior;
    /**
     * Used twice: it is wrapped by the navigation icon and also passed to the actions content.
     */
    public final Function0 onBack;
    /**
     * Declared as FunctionN, so it takes any number of arguments. This class never calls it and
     * only forwards it.
     */
    public final FunctionN onApply;
    /**
     * Forwarded to the actions content only; it does not change the bar itself.
     */
    public final boolean enabled;
    /**
     * The twenty-five filter states share one type and are matched to TopBarActionsContent by
     * position, so reordering them still compiles but wires the wrong filter to each action.
     */
    public final MutableState filterState1;
    public final MutableState filterState2;
    public final MutableState filterState3;
    public final MutableState filterState4;
    public final MutableState filterState5;
    public final MutableState filterState6;
    public final MutableState filterState7;
    public final MutableState filterState8;
    public final MutableState filterState9;
    public final MutableState filterState10;
    public final MutableState filterState11;
    public final MutableState filterState12;
    public final MutableState filterState13;
    public final MutableState filterState14;
    public final MutableState filterState15;
    public final MutableState filterState16;
    public final MutableState filterState17;
    public final MutableState filterState18;
    public final MutableState filterState19;
    public final MutableState filterState20;
    public final MutableState filterState21;
    public final MutableState filterState22;
    public final MutableState filterState23;
    public final MutableState filterState24;
    public final MutableState filterState25;

    /**
     * Stores every argument as given, with no checks, so nulls pass straight through to the bar
     * and the actions content.
     */
    public MoreFiltersScreenContent(TopAppBarScrollBehavior scrollBehavior, Function0 onBack, FunctionN onApply,
            boolean enabled, MutableState filterState1, MutableState filterState2, MutableState filterState3,
            MutableState filterState4, MutableState filterState5, MutableState filterState6,
            MutableState filterState7, MutableState filterState8, MutableState filterState9,
            MutableState filterState10, MutableState filterState11, MutableState filterState12,
            MutableState filterState13, MutableState filterState14, MutableState filterState15,
            MutableState filterState16, MutableState filterState17, MutableState filterState18,
            MutableState filterState19, MutableState filterState20, MutableState filterState21,
            MutableState filterState22, MutableState filterState23, MutableState filterState24,
            MutableState filterState25) {
        this.scrollBehavior = scrollBehavior;
        this.onBack = onBack;
        this.onApply = onApply;
        this.enabled = enabled;
        this.filterState1 = filterState1;
        this.filterState2 = filterState2;
        this.filterState3 = filterState3;
        this.filterState4 = filterState4;
        this.filterState5 = filterState5;
        this.filterState6 = filterState6;
        this.filterState7 = filterState7;
        this.filterState8 = filterState8;
        this.filterState9 = filterState9;
        this.filterState10 = filterState10;
        this.filterState11 = filterState11;
        this.filterState12 = filterState12;
        this.filterState13 = filterState13;
        this.filterState14 = filterState14;
        this.filterState15 = filterState15;
        this.filterState16 = filterState16;
        this.filterState17 = filterState17;
        this.filterState18 = filterState18;
        this.filterState19 = filterState19;
        this.filterState20 = filterState20;
        this.filterState21 = filterState21;
        this.filterState22 = filterState22;
        this.filterState23 = filterState23;
        this.filterState24 = filterState24;
        this.filterState25 = filterState25;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two changed bits equal 2 and the composer can skip, nothing has changed and
        // the whole bar is reused.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is active, and the start and end calls must stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(562848439, intValue, -1,
                        "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous> (MoreFiltersScreen.kt:262)");
            }
            // Using the theme background for both container colors keeps the bar the same color
            // whether or not content has scrolled under it.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.background(composer, 0),
                    ThemeColors.background(composer, 0), 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 28);
            // Zero on all four sides, so the bar adds no system bar padding of its own.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // The title is read from a field of MoreFiltersComposables rather than built here.
            Function2 title = MoreFiltersComposables.title;
            Function0 back = this.onBack;
            // rememberComposableLambda keeps one lambda per key across recompositions and swaps in
            // the new block, so the icon always calls the current back callback.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1550908849, true,
                    new MomentLambda(back, 6), composer, 54);
            // Fields are copied into locals for the actions constructor. States 24 and 25 are read
            // first but still go last in the argument list.
            MutableState filterState24 = this.filterState24;
            MutableState filterState25 = this.filterState25;
            FunctionN onApply = this.onApply;
            Function0 onBack = this.onBack;
            boolean enabled = this.enabled;
            MutableState filterState1 = this.filterState1;
            MutableState filterState2 = this.filterState2;
            MutableState filterState3 = this.filterState3;
            MutableState filterState4 = this.filterState4;
            MutableState filterState5 = this.filterState5;
            MutableState filterState6 = this.filterState6;
            MutableState filterState7 = this.filterState7;
            MutableState filterState8 = this.filterState8;
            MutableState filterState9 = this.filterState9;
            MutableState filterState10 = this.filterState10;
            MutableState filterState11 = this.filterState11;
            MutableState filterState12 = this.filterState12;
            MutableState filterState13 = this.filterState13;
            MutableState filterState14 = this.filterState14;
            MutableState filterState15 = this.filterState15;
            MutableState filterState16 = this.filterState16;
            MutableState filterState17 = this.filterState17;
            MutableState filterState18 = this.filterState18;
            MutableState filterState19 = this.filterState19;
            MutableState filterState20 = this.filterState20;
            MutableState filterState21 = this.filterState21;
            MutableState filterState22 = this.filterState22;
            MutableState filterState23 = this.filterState23;
            // The actions lambda is remembered the same way, so a recomposition with new filter
            // states updates the existing lambda instead of creating another.
            AppBarKt.TopAppBar_GHTll3U((Function2) title, null, (Function2) navigationIcon,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(380405288, true,
                    new TopBarActionsContent(onApply, onBack, enabled, filterState1, filterState2, filterState3,
                    filterState4, filterState5, filterState6, filterState7, filterState8, filterState9,
                    filterState10, filterState11, filterState12, filterState13, filterState14, filterState15,
                    filterState16, filterState17, filterState18, filterState19, filterState20, filterState21,
                    filterState22, filterState23, filterState24, filterState25), composer, 54),
                    0.0F, insets, colors, scrollBehavior, composer, 3462, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
