/*
 * Draws a Material 3 TopAppBar with transparent colours. Its title is the shared headerLambda, and
 * its navigation slot is a remembered lambda built around onBack. Compose calls invoke with a
 * Composer and changed flags.
 */
package ui.membership;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.ui.actions.ComposeSlot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipTopBar2 implements Function2 {
    public final Function0 onBack;

    public MembershipTopBar2(Function0 function0) {
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Draws unless the low two changed bits equal 2 and the composer can skip; for example,
        // flags 2 while skipping jump to the group end, and flags 3 draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-933418648, intValue, -1, "com.weather.react.ui.membership.MembershipScreen.<anonymous> (MembershipScreen.kt:389)");
            }
            // Default mask 186 is 2+8+16+32+128, so parameters 1, 3, 4, 5 and 7, which receive
            // null or 0.0f here, take their defaults; in topAppBarColors, mask 28 does the same
            // for the three 0L colours.
            AppBarKt.TopAppBar_GHTll3U((Function2) MembershipComposableLambdas.headerLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2132198958, true, new ComposeSlot(this.onBack, 19), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
