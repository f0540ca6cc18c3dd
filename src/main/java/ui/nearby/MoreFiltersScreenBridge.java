/*
 * Stores every argument of one MoreFiltersKt.MoreFiltersScreen call: the 25 filter values, the
 * sortOptions function, the apply and reset callbacks and three flag words. This lets the screen
 * be composed again with identical inputs. invoke ignores its own changed argument and forwards
 * the stored values in constructor order.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.FunctionN;

public final class MoreFiltersScreenBridge implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    /**
     * Third flag word; it goes through updateChangedFlags like the others but never receives the
     * force bit.
     */
    public final int $$default;
    public final Set $amenityFilters;
    public final Set $categoryFilters;
    public final Set $conditionFilters;
    public final Set $cuisineFilters;
    public final Set $dayFilters;
    public final Set $distanceFilters;
    public final Function0 $onApply;
    public final Function0 $onReset;
    public final Set $petFilters;
    /**
     * May be null, which is what FilterStateReset reports after a reset.
     */
    public final String $searchQuery;
    public final boolean $showDeals;
    public final boolean $showFavorites;
    public final boolean $showMap;
    public final boolean $showOpenOnly;
    public final boolean $showPromoted;
    public final boolean $showRated;
    public final boolean $showSunny;
    public final Set $timeFilters;
    public final double $maxTemperature;
    public final double $minTemperature;
    /**
     * The four rating and price bounds are nullable, and null means an unfiltered range.
     * FilterStateReset sends null when a pair sits at 140..220 or 40..150.
     */
    public final Integer $maxPrice;
    public final Integer $maxRating;
    public final Integer $minPrice;
    public final Integer $minRating;
    /**
     * Whole-number layout value; the reset path reports 50.
     */
    public final int $layoutMode;
    /**
     * Sort key string; the reset path supplies "grid".
     */
    public final String $sortOrder;
    public final FunctionN $sortOptions;
    public final Set $accessFilters;

    /**
     * The parameters up to sortOrder follow the same order as the 25-element array
     * FilterStateReset passes to onResult.
     */
    public MoreFiltersScreenBridge(boolean showOpenOnly, boolean showPromoted, boolean showRated, boolean showDeals, boolean showFavorites, double minTemperature, double maxTemperature, Set conditionFilters, boolean showSunny, String searchQuery, Set categoryFilters, Integer minRating, Integer maxRating, Integer minPrice, Integer maxPrice, Set amenityFilters, Set cuisineFilters, Set petFilters, Set accessFilters, Set dayFilters, Set timeFilters, Set distanceFilters, int layoutMode, boolean showMap, String sortOrder, FunctionN sortOptions, Function0 onApply, Function0 onReset, int changed, int changed1, int defaults) {
        this.$showOpenOnly = showOpenOnly;
        this.$showPromoted = showPromoted;
        this.$showRated = showRated;
        this.$showDeals = showDeals;
        this.$showFavorites = showFavorites;
        this.$minTemperature = minTemperature;
        this.$maxTemperature = maxTemperature;
        this.$conditionFilters = conditionFilters;
        this.$showSunny = showSunny;
        this.$searchQuery = searchQuery;
        this.$categoryFilters = categoryFilters;
        this.$minRating = minRating;
        this.$maxRating = maxRating;
        this.$minPrice = minPrice;
        this.$maxPrice = maxPrice;
        this.$amenityFilters = amenityFilters;
        this.$cuisineFilters = cuisineFilters;
        this.$petFilters = petFilters;
        this.$accessFilters = accessFilters;
        this.$dayFilters = dayFilters;
        this.$timeFilters = timeFilters;
        this.$distanceFilters = distanceFilters;
        this.$layoutMode = layoutMode;
        this.$showMap = showMap;
        this.$sortOrder = sortOrder;
        this.$sortOptions = sortOptions;
        this.$onApply = onApply;
        this.$onReset = onReset;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unboxes the flag argument and returns Unit for the Function2 contract.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only the first change word gets the force bit (the | 1). The second word and the default
        // mask pass through updateChangedFlags exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        MoreFiltersKt.MoreFiltersScreen(this.$showOpenOnly, this.$showPromoted, this.$showRated, this.$showDeals, this.$showFavorites, this.$minTemperature, this.$maxTemperature, this.$conditionFilters, this.$showSunny, this.$searchQuery, this.$categoryFilters, this.$minRating, this.$maxRating, this.$minPrice, this.$maxPrice, this.$amenityFilters, this.$cuisineFilters, this.$petFilters, this.$accessFilters, this.$dayFilters, this.$timeFilters, this.$distanceFilters, this.$layoutMode, this.$showMap, this.$sortOrder, this.$sortOptions, this.$onApply, this.$onReset, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
    }
}
