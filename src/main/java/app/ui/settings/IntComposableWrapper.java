/*
 * Replays a StepIndicator call with the captured page number and the caller's original changed
 * mask. The int passed to invoke is read but ignored.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntComposableWrapper implements Function2 {

    public final int $page;
    public final int $$changed;

    public IntComposableWrapper(int i, int i2) {
        this.$page = i;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is ORed in before updateChangedFlags normalizes the mask, so StepIndicator
        // receives an adjusted copy of the mask it was first called with.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChangePhoneScreenKt.StepIndicator(this.$page, $composer, $changed);
        return Unit.INSTANCE;
    }
}
