/*
 * Composable top app bar for the role selection sheet. It is a Material 3 bar with a transparent
 * container, zero insets, the FilterComposables title, a back icon wrapping the back callback, and
 * an actions slot built by AppBarActions from the role callback and the selected role state. No
 * scroll behavior is passed, so the bar does not react to scrolling.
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

public final class RoleSelectionAppBar implements Function2 {
    public final Function0 onBack;
    public final Function1 onRoleSelected;
    /**
     * Only forwarded to the actions content; this class never reads or writes it.
     */
    public final MutableState selectedRole;

    public RoleSelectionAppBar(MutableState selectedRole, Function0 onBack, Function1 onRoleSelected) {
        this.onBack = onBack;
        this.onRoleSelected = onRoleSelected;
        this.selectedRole = selectedRole;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped when the low two changed bits equal 2 and the composer can skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(239383186, intValue, -1,
                        "com.weather.react.ui.nearby.RoleSelectionSheet.<anonymous> (RoleSelectionSheet.kt:80)");
            }
            // Only the container color is set, to transparent, so whatever lies behind the bar
            // shows through.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                    Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer,
                    TopAppBarDefaults.$stable << 15 | 6, 30);
            // Zero on all sides, so the bar adds no system bar padding.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            ComposableLambda title = FilterComposables.title;
            Function0 onBack = this.onBack;
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1639349336, true,
                    new MomentLambda(onBack, 7), composer, 54);
            MutableState selectedRole = this.selectedRole;
            Function1 onRoleSelected = this.onRoleSelected;
            // The actions lambda is remembered by key, which keeps one instance across
            // recompositions while its block is replaced with one holding the current values.
            AppBarKt.TopAppBar_GHTll3U((Function2) title, null, (Function2) navigationIcon,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-290944255, true,
                    new AppBarActions(onRoleSelected, selectedRole, 1), composer, 54), 0.0F, insets, colors, null,
                    composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
