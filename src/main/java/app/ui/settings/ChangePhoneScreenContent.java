/*
 * Draws a top app bar from one captured back callback. The title comes from the shared
 * IncognitoComposables.lambdaA. The navigation-icon slot gets a remembered lambda around
 * MomentLambda, built from onBackClick and 18. Both container colours are transparent. The class
 * keeps no state of its own.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* JADX INFO: compiled from: ChangePhoneScreen.kt */
public final class ChangePhoneScreenContent implements Function2<Composer, Integer, Unit> {
    public final /* synthetic */ Function0<Unit> $onBackClick;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public ChangePhoneScreenContent(Function0<Unit> onBackClick) {
        this.$onBackClick = onBackClick;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The bar is drawn unless the low two bits of $changed equal 2 and the composer is
        // skipping; in that case skipToGroupEnd keeps the earlier output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(442811338, $changed, -1, "com.weather.react.ui.settings.ChangePhoneScreen.<anonymous> (ChangePhoneScreen.kt:95)");
            }
            // rememberComposableLambda keeps the navigation-icon lambda in the composition under
            // its key, so recomposition reuses it instead of building a new one; the two
            // transparent colours are the normal and scrolled container colours, so the bar stays
            // see-through whether or not content scrolls under it.
            AppBarKt.TopAppBar_GHTll3U((Function2) IncognitoComposables.lambdaA, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-800374460, true, new MomentLambda(this.$onBackClick, 18), $composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15 | 0x36, 28), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
