/*
 * Draws the list screen's top app bar with a transparent container. The title is
 * BrandComposables.sponsorTopBarLambda, the back button is ChangePhoneCallbackRef kind 0 around
 * onBack, and the actions slot is TopAppBarActions kind 5 around onNavigate. Both slot lambdas go
 * through rememberComposableLambda, so they are kept across recompositions under their keys.
 */
package altatro;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import ui.friends.TopAppBarActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImagePickerRow implements Function2 {
    public final Function0 onBack;
    public final Function0 onNavigate;

    public ImagePickerRow(Function0 onBack, Function0 onNavigate) {
        this.onBack = onBack;
        this.onNavigate = onNavigate;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips the bar when the low two bits of changed are 2 and the composer allows skipping;
        // the earlier bar is then reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-492443530, changed, -1, "com.weather.react.ui.altatro.AltaTroListScreen.<anonymous> (AltaTroListScreen.kt:100)");
            }
            // The navigation key -1229196228 equals the trace key in ChangePhoneCallbackRef's kind
            // 0 branch. Unlike in BrandTopBar, the actions slot is filled here, cast to Function3
            // as TopAppBar expects.
            AppBarKt.TopAppBar_GHTll3U((Function2) BrandComposables.sponsorTopBarLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1229196228, true, new ChangePhoneCallbackRef(onBack, 0), composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2117835291, true, new TopAppBarActions(onNavigate, 5), composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
