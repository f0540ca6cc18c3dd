/*
 * Renders the top app bar for one of two screens, chosen by mode: 0 for the comments list and any
 * other value for the user moments screen. Each branch builds a material3 TopAppBar whose title
 * comes from MenuLabelFactory over scrollState and whose navigation slot wraps onBack. Its colours
 * come from ThemeColors, and the branches differ only in title variant, navigation wrapper class
 * and group keys.
 */
package app.moments.ui;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.region.ThemeColors;
import app.ui.actions.ComposeSlot;
import ui.friends.MenuLabelFactory;

public final class TopAppBarContent implements Function2 {
    public final int mode;
    /**
     * This state is handed to MenuLabelFactory, which builds the title; it is not read here.
     */
    public final State scrollState;
    /**
     * This back callback is handed to the navigation-slot wrapper; this class never calls it
     * itself.
     */
    public final Function0 onBack;

    public TopAppBarContent(State state, Function0 function0, int i) {
        this.mode = i;
        this.scrollState = state;
        this.onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // With the low two bits at 2, nothing forced or changed the input, so when the
                // composer may skip, the whole bar is skipped and its previous output kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-389669404, intValue, -1, "com.weather.react.ui.moments.CommentsListScreen.<anonymous> (CommentsListScreen.kt:97)");
                    }
                    // rememberComposableLambda keeps the title and navigation lambdas across
                    // recompositions under fixed keys, so rebuilding the bar reuses the same slot
                    // content. The bar colours are resolved from ThemeColors inside this
                    // composition.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(164875168, true, new MenuLabelFactory(this.scrollState, 2), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-1909357986, true, new ComposeSlot(this.onBack, 26), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.colors(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1055821372, intValue2, -1, "com.weather.react.ui.moments.UserMomentsScreen.<anonymous> (UserMomentsScreen.kt:95)");
                    }
                    // Builds the same bar as the first branch, except that the title uses
                    // MenuLabelFactory variant 3 and the navigation slot wraps onBack in
                    // MomentLambda instead of ComposeSlot.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(-1246021888, true, new MenuLabelFactory(this.scrollState, 3), composer2, 54), null, ComposableLambdaKt.rememberComposableLambda(1263542146, true, new MomentLambda(this.onBack, 3), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.colors(composer2, 0), 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 15, 30), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
