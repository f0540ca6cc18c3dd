/*
 * Re-runs the Tag composable with the text, modifier, enabled state, size and two colors captured
 * at construction, passing the Composer supplied at each call together with the caller's changed
 * and default masks.
 */
package app.tasks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextCall implements Function2 {
    public final Color $containerColor;
    public final boolean $enabled;
    public final Color $iconColor;
    public final ChipSize $size;
    public final String $text;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;

    public ComposableTextCall(String str, Modifier modifier, boolean z, ChipSize chipSize, Color color, Color color2, int i, int i2) {
        this.$text = str;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$size = chipSize;
        this.$containerColor = color;
        this.$iconColor = color2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the changed mask goes through updateChangedFlags with the force bit set; the
        // default mask passes unchanged so parameters the original call left at their defaults
        // stay defaulted.
        TagKt.Tag(this.$text, this.$modifier, this.$enabled, this.$size, this.$containerColor, this.$iconColor, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
