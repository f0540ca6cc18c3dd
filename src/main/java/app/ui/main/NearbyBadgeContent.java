/*
 * Draws a badged box whose badge shows a count fixed when the object is built, so a changed count
 * needs a new instance.
 */
package app.ui.main;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* compiled from: NearbyPage.kt */
public final class NearbyBadgeContent implements Function2 {
    public final int $count;

    public NearbyBadgeContent(int i) {
        this.$count = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer may skip, the whole
        // group is skipped. Otherwise the group draws, and trace start and end are paired only
        // while tracing runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2129243535, intValue, -1, "com.weather.react.ui.main.NearbyPage.<anonymous>.<anonymous>.<anonymous> (NearbyPage.kt:577)");
            }
            // The badge lambda is remembered under a fixed key and built from the stored count.
            BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-1084697081, true, new ChatLambda(this.$count, 1), composer, 54), null, BlockedUsersSource.g, composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
