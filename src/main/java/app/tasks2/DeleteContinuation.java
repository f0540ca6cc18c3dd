/*
 * Captures the badge size's values at creation and, when Compose calls it with a Composer and
 * change flags, either skips or draws the label.
 */
package app.tasks2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The membership badge's Surface content (MembershipBadgeKt, key 675124348): "会员" in white, with
 * the size's horizontal and vertical padding and font size.
 */
public final class DeleteContinuation implements Function2 {
    /**
     * Both paddings are dp values passed straight to padding.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * The packed text size value Text takes as its fontSize.
     */
    public final long fontSize;

    public DeleteContinuation(float horizontalPadding, float verticalPadding, long fontSize) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no input changed, so when the composer allows skipping, the
        // earlier output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is running, with this lambda's key.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(675124348, intValue, -1, "com.weather.react.ui.components.MembershipBadge.<anonymous> (MembershipBadge.kt)");
            }
            // Every Text parameter other than text, modifier, colour and font size stays at its
            // default.
            TextKt.Text__4IGK_g("会员", PaddingKt.padding_VpY3zN4(Modifier.Companion, this.horizontalPadding, this.verticalPadding), Color.Companion.getWhite_0d7_KjU(), this.fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
