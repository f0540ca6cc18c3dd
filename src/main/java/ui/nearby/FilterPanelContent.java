/*
 * Re-runs FilterBar with exactly the arguments captured at its original call, acting as the
 * restart block Compose invokes to recompose that call on its own. The fields mirror FilterBar's
 * parameters in the same order, followed by the two changed-flag words from that call, and every
 * value is replayed unchanged on each restart.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A plain Function2: the Composer arrives as the first argument, and the second argument is
 * ignored.
 */
public final class FilterPanelContent implements Function2 {
    /**
     * Each boolean flag below sits next to the callback that receives its new value; the pairs
     * must stay aligned with FilterBar's argument order or toggles would reach the wrong handler.
     */
    public final boolean isAgeFilterActive;
    public final Function1 onAgeFilterChange;
    public final boolean isSportsFilterActive;
    public final Function1 onSportsFilterChange;
    public final boolean isEntertainmentFilterActive;
    public final Function1 onEntertainmentFilterChange;
    public final boolean isFavoriteActive;
    public final Function1 onFavoriteChange;
    public final String label;
    public final Function0 onLabelClick;
    /**
     * The sets are stored as the references passed in, not copied here, so a restart hands
     * FilterBar the same set objects.
     */
    public final Set labelSet;
    public final Function0 onSetClick;
    public final Set secondarySet;
    public final Function0 onSecondaryClick;
    public final Set tertiarySet;
    public final Function0 onTertiaryClick;
    public final boolean isExpanded;
    public final Function1 onExpandChange;
    public final Function0 onReset;
    public final Modifier modifier;
    /**
     * changed and dirty1 are the caller's flag words for the first and second parameter groups,
     * stored so that a restart reports the same stability information.
     */
    public final int changed;
    public final int dirty1;

    public FilterPanelContent(boolean isAgeFilterActive, Function1 onAgeFilterChange, boolean isSportsFilterActive, Function1 onSportsFilterChange, boolean isEntertainmentFilterActive, Function1 onEntertainmentFilterChange, boolean isFavoriteActive, Function1 onFavoriteChange, String label, Function0 onLabelClick, Set labelSet, Function0 onSetClick, Set secondarySet, Function0 onSecondaryClick, Set tertiarySet, Function0 onTertiaryClick, boolean isExpanded, Function1 onExpandChange, Function0 onReset, Modifier modifier, int changed, int dirty1) {
        this.isAgeFilterActive = isAgeFilterActive;
        this.onAgeFilterChange = onAgeFilterChange;
        this.isSportsFilterActive = isSportsFilterActive;
        this.onSportsFilterChange = onSportsFilterChange;
        this.isEntertainmentFilterActive = isEntertainmentFilterActive;
        this.onEntertainmentFilterChange = onEntertainmentFilterChange;
        this.isFavoriteActive = isFavoriteActive;
        this.onFavoriteChange = onFavoriteChange;
        this.label = label;
        this.onLabelClick = onLabelClick;
        this.labelSet = labelSet;
        this.onSetClick = onSetClick;
        this.secondarySet = secondarySet;
        this.onSecondaryClick = onSecondaryClick;
        this.tertiarySet = tertiarySet;
        this.onTertiaryClick = onTertiaryClick;
        this.isExpanded = isExpanded;
        this.onExpandChange = onExpandChange;
        this.onReset = onReset;
        this.modifier = modifier;
        this.changed = changed;
        this.dirty1 = dirty1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first word gets its lowest bit set, which Compose reads as a forced recomposition,
        // and both words pass through updateChangedFlags to convert the recorded states for
        // restart; the trailing 0 means no parameter falls back to its default.
        FilterBarKt.FilterBar(this.isAgeFilterActive, this.onAgeFilterChange, this.isSportsFilterActive, this.onSportsFilterChange, this.isEntertainmentFilterActive, this.onEntertainmentFilterChange, this.isFavoriteActive, this.onFavoriteChange, this.label, this.onLabelClick, this.labelSet, this.onSetClick, this.secondarySet, this.onSecondaryClick, this.tertiarySet, this.onTertiaryClick, this.isExpanded, this.onExpandChange, this.onReset, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.dirty1), 0);
        return Unit.INSTANCE;
    }
}
