/*
 * Draws a top app bar with a transparent container. Its title is the shared brandTopBarLambda, and
 * its navigation slot wraps onBack in a remembered TopBarNavLambda. Compose calls it with a
 * Composer and a changed mask, and it always returns Unit.
 */
package altatro;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.TopBarNavLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrandTopBar implements Function2 {
    public final Function0 onBack;

    public BrandTopBar(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the low two bits of changed equal 2 (for example changed 6, since 6 & 3 = 2) and the
        // composer permits skipping, the whole bar is skipped and its earlier output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(501162812, changed, -1, "com.weather.react.ui.altatro.MyBrandScreen.<anonymous> (MyBrandScreen.kt:124)");
            }
            // With no import of that name here, ComposeLambdas resolves to the same-package
            // holder. Only the container color is given explicitly, and it is transparent.
            AppBarKt.TopAppBar_GHTll3U((Function2) ComposeLambdas.brandTopBarLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1455221046, true, new TopBarNavLambda(onBack, 29), composer, 54),
                    null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
