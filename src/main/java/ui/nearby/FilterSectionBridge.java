/*
 * Stores the arguments of one MoreFiltersKt.FilterSection call, namely the title, the enabled and
 * selected flags and a content lambda, so the section can be composed again with identical inputs.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterSectionBridge implements Function2 {
    public final Function2 $content;
    public final boolean $enabled;
    public final boolean $selected;
    public final String $sectionTitle;
    public final int $$changed;
    public final int $$changed1;

    public FilterSectionBridge(String sectionTitle, boolean enabled, boolean selected, Function2 content, int changed, int changed1) {
        this.$sectionTitle = sectionTitle;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unboxes the flag argument and returns Unit for the Function2 contract.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only the first flag word gets the force bit and goes through updateChangedFlags.
        // $$changed1 is passed on exactly as stored, and the composer's changed argument is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MoreFiltersKt.FilterSection(this.$sectionTitle, this.$enabled, this.$selected, this.$content, composer, updateChangedFlags, this.$$changed1);
    }
}
