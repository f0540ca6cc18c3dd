/*
 * Draws a 20 dp selection marker whose look follows a Boolean MutableState. When the state is true
 * it shows a filled check circle in the theme's primary colour, and when false an outlined circle
 * in gray. Compose calls invoke with a Composer and changed flags.
 */
package ui.membership;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.outlined.CircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionIndicatorIcon implements Function2 {
    /**
     * Must hold a non-null Boolean, because invoke unboxes it twice.
     */
    public final MutableState selectedState;

    public SelectionIndicatorIcon(MutableState mutableState) {
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two changed bits are 2 and the composer allows skipping.
        // Otherwise it reads the state, which also makes this scope recompose when the state
        // changes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1267570682, intValue, -1, "com.weather.react.ui.membership.MembershipScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MembershipScreen.kt:433)");
            }
            ImageVector circle = ((Boolean) this.selectedState.getValue()).booleanValue() ? CheckCircleKt.getCheckCircle(Icons.INSTANCE.getDefault()) : CircleKt.getCircle(Icons.Outlined.INSTANCE);
            // The null content description marks the icon as decorative for accessibility; icon
            // and tint come from the same state value, so they switch together.
            IconKt.Icon_ww6aTOc(circle, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), ((Boolean) this.selectedState.getValue()).booleanValue() ? ThemeColors.primary() : Color.Companion.getGray_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
