/*
 * Draws a membership badge as a Surface with 12 dp rounded corners and the theme's primary color,
 * whose content DeleteContinuation builds from three sizes chosen by BadgeSize. It reads the
 * parameter change flags and the default mask and skips when nothing changed. Otherwise it fills
 * defaults, computes the sizes and emits the Surface. Finally it registers a RecomposeWrapper so
 * the runtime can call it again with the same arguments.
 */
package app.tasks2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

import ui.userprofile.RecomposeWrapper;

public abstract class MembershipBadgeKt {
    public static final void MembershipBadge(Modifier modifier, BadgeSize badgeSize, Composer composer, int i, int i2) {
        int i3;
        float f;
        BadgeSize badgeSize2;
        Modifier modifier2;
        long sp;
        Composer startRestartGroup = composer.startRestartGroup(-1533498271);
        int i4 = i;
        // When bit 1 of the default mask marks the modifier as omitted, its flag bits are set
        // without a comparison; otherwise changed fills them, but only if the caller left them
        // empty.
        if ((i2 & 1) != 0) {
            i4 |= 6;
        } else if ((i & 6) == 0) {
            i4 |= startRestartGroup.changed(modifier) ? 4 : 2;
        }
        // The same scheme applies to badgeSize with default bit 2 and flag bits 48.
        if ((i2 & 2) != 0) {
            i4 |= 54;
        } else if ((i & 48) == 0) {
            // This yields 16 when badgeSize equals the remembered value and 32 when it differs.
            i4 |= true != startRestartGroup.changed(badgeSize) ? 16 : 32;
        }
        // Skipping needs the masked flags to equal 18, for example 2 | 16 when both parameters
        // were unchanged and bit 0 is clear.
        if ((i4 & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            badgeSize2 = badgeSize;
            modifier2 = modifier;
        } else {
            if ((i2 & 2) != 0) {
                // The default size is applied only on the path that draws, after the skip check.
                badgeSize = BadgeSize.Normal;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1533498271, i4, -1, "com.weather.react.ui.components.MembershipBadge (MembershipBadge.kt:29)");
            }
            // Ordinal 0 gives 6 dp, 1 dp and 9 sp, ordinal 1 gives 4 dp, 0 dp and 7 sp, and any
            // other ordinal throws.
            switch (badgeSize.ordinal()) {
                case 0:
                    f = Dp.constructor_impl(6);
                    break;
                case 1:
                    f = Dp.constructor_impl(4);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            switch (badgeSize.ordinal()) {
                case 0:
                    i3 = 1;
                    break;
                case 1:
                    i3 = 0;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            float constructor_impl = Dp.constructor_impl(i3);
            switch (badgeSize.ordinal()) {
                case 0:
                    sp = TextUnitKt.getSp(9);
                    break;
                case 1:
                    sp = TextUnitKt.getSp(7);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            RoundedCornerShape RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12));
            badgeSize2 = badgeSize;
            // An omitted modifier falls back to Modifier.Companion, and this resolved value is
            // also what the restart lambda captures.
            modifier2 = (i2 & 1) != 0 ? Modifier.Companion : modifier;
            // i4 & 14 passes the modifier's change bits on to Surface, and the remembered content
            // lambda captures the three computed sizes.
            SurfaceKt.Surface_T9BRK9s(modifier2, RoundedCornerShape, MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(675124348, true, new DeleteContinuation(f, constructor_impl, sp), startRestartGroup, 54), startRestartGroup, i4 & 14 | 12582912, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null restart scope means no restart is needed, so nothing is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart re-invokes with the original flags i and i2, not i4, together with the
            // resolved modifier and size.
            endRestartGroup.updateScope(new RecomposeWrapper(modifier2, badgeSize2, i, i2));
        }
    }
}
