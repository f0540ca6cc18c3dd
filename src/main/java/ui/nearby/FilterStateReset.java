/*
 * Finishes a filter sheet by sending 25 filter values to onResult as one positional Object array
 * and then calling onDone. In mode 0 it first writes defaults into every held MutableState and
 * reports a fixed default array. In any other mode it reads the states and reports them, turning
 * the rating and price pairs into nulls when both ends sit at their defaults. The array order
 * matches the first 25 constructor parameters of MoreFiltersScreenBridge, and reordering either
 * side shifts every value after the change.
 */
package ui.nearby;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.FunctionN;

public final class FilterStateReset implements Function0 {
    public final MutableState $amenityFiltersState;
    public final MutableState $categoryFiltersState;
    public final MutableState $conditionFiltersState;
    public final MutableState $cuisineFiltersState;
    public final MutableState $dayFiltersState;
    public final MutableState $distanceFiltersState;
    public final Function0 $onDone;
    /**
     * Receives all values as a single array whose elements mix Boolean, Double, Set, String,
     * Integer and null.
     */
    public final FunctionN $onResult;
    /**
     * Mode taken from the constructor's variant argument: 0 resets, any other value reports the
     * current values.
     */
    public final int $$this$with;
    public final MutableState $layoutModeState;
    public final MutableState $maxPriceState;
    public final MutableState $maxRatingState;
    public final MutableState $maxTemperatureState;
    public final MutableState $minPriceState;
    public final MutableState $minRatingState;
    public final MutableState $minTemperatureState;
    public final MutableState $petFiltersState;
    public final MutableState $accessFiltersState;
    public final MutableState $searchQueryState;
    public final MutableState $showDealsState;
    public final MutableState $showFavoritesState;
    public final MutableState $showMapState;
    public final MutableState $showOpenOnlyState;
    public final MutableState $showPromotedState;
    public final MutableState $showRatedState;
    public final MutableState $showSunnyState;
    public final MutableState $sortOrderState;
    public final MutableState $timeFiltersState;

    public FilterStateReset(FunctionN onResult, Function0 onDone, MutableState showOpenOnlyState, MutableState showPromotedState, MutableState showRatedState, MutableState showDealsState, MutableState showFavoritesState, MutableState minTemperatureState, MutableState maxTemperatureState, MutableState conditionFiltersState, MutableState showSunnyState, MutableState searchQueryState, MutableState categoryFiltersState, MutableState minRatingState, MutableState maxRatingState, MutableState minPriceState, MutableState maxPriceState, MutableState amenityFiltersState, MutableState cuisineFiltersState, MutableState petFiltersState, MutableState accessFiltersState, MutableState dayFiltersState, MutableState timeFiltersState, MutableState distanceFiltersState, MutableState layoutModeState, MutableState showMapState, MutableState sortOrderState, int variant) {
        this.$$this$with = variant;
        this.$onResult = onResult;
        this.$onDone = onDone;
        this.$showOpenOnlyState = showOpenOnlyState;
        this.$showPromotedState = showPromotedState;
        this.$showRatedState = showRatedState;
        this.$showDealsState = showDealsState;
        this.$showFavoritesState = showFavoritesState;
        this.$minTemperatureState = minTemperatureState;
        this.$maxTemperatureState = maxTemperatureState;
        this.$conditionFiltersState = conditionFiltersState;
        this.$showSunnyState = showSunnyState;
        this.$searchQueryState = searchQueryState;
        this.$categoryFiltersState = categoryFiltersState;
        this.$minRatingState = minRatingState;
        this.$maxRatingState = maxRatingState;
        this.$minPriceState = minPriceState;
        this.$maxPriceState = maxPriceState;
        this.$amenityFiltersState = amenityFiltersState;
        this.$cuisineFiltersState = cuisineFiltersState;
        this.$petFiltersState = petFiltersState;
        this.$accessFiltersState = accessFiltersState;
        this.$dayFiltersState = dayFiltersState;
        this.$timeFiltersState = timeFiltersState;
        this.$distanceFiltersState = distanceFiltersState;
        this.$layoutModeState = layoutModeState;
        this.$showMapState = showMapState;
        this.$sortOrderState = sortOrderState;
    }

    // 0: reset every filter to its default and report the defaults; otherwise report the current values
    @Override
    public final Object invoke() {
        switch (this.$$this$with) {
            case 0:
                this.$showOpenOnlyState.setValue(false);
                this.$showPromotedState.setValue(false);
                this.$showRatedState.setValue(false);
                this.$showDealsState.setValue(false);
                this.$showFavoritesState.setValue(false);
                // Temperatures are stored as Double, while the rating, price and layout states
                // hold Float, so readers unbox them through Number.
                this.$minTemperatureState.setValue(Double.valueOf(18.0d));
                this.$maxTemperatureState.setValue(Double.valueOf(80.0d));
                this.$conditionFiltersState.setValue(SetsKt.emptySet());
                this.$showSunnyState.setValue(false);
                // The search is cleared to null rather than to an empty string, and the other
                // branch passes that null on as the query.
                this.$searchQueryState.setValue((Object) null);
                this.$categoryFiltersState.setValue(SetsKt.emptySet());
                // The rating defaults 140 to 220 and the price defaults 40 to 150 are the exact
                // values the other branch compares against to decide that a range is unfiltered.
                this.$minRatingState.setValue(Float.valueOf(140.0f));
                this.$maxRatingState.setValue(Float.valueOf(220.0f));
                this.$minPriceState.setValue(Float.valueOf(40.0f));
                this.$maxPriceState.setValue(Float.valueOf(150.0f));
                this.$amenityFiltersState.setValue(SetsKt.emptySet());
                this.$cuisineFiltersState.setValue(SetsKt.emptySet());
                this.$petFiltersState.setValue(SetsKt.emptySet());
                this.$accessFiltersState.setValue(SetsKt.emptySet());
                this.$dayFiltersState.setValue(SetsKt.emptySet());
                this.$timeFiltersState.setValue(SetsKt.emptySet());
                this.$distanceFiltersState.setValue(SetsKt.emptySet());
                // The layout state stores the Float 50, while the report below carries the Int 50.
                this.$layoutModeState.setValue(Float.valueOf(50.0f));
                this.$showMapState.setValue(false);
                this.$sortOrderState.setValue("grid");
                // Reported from literals rather than reread from the states: the four rating and
                // price bounds go out as null, and the layout value as 50.
                this.$onResult.invoke(new Object[]{false, false, false, false, false, Double.valueOf(18.0d), Double.valueOf(80.0d), SetsKt.emptySet(), false, null, SetsKt.emptySet(), null, null, null, null, SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), 50, false, "grid"});
                // onDone runs only after onResult has returned, in both branches.
                this.$onDone.invoke();
                return Unit.INSTANCE;
            default:
                // Each Boolean is unboxed directly, so a null held in any of these states would
                // throw a NullPointerException here.
                boolean showOpenOnly = ((Boolean) this.$showOpenOnlyState.getValue()).booleanValue();
                boolean showPromoted = ((Boolean) this.$showPromotedState.getValue()).booleanValue();
                boolean showRated = ((Boolean) this.$showRatedState.getValue()).booleanValue();
                boolean showDeals = ((Boolean) this.$showDealsState.getValue()).booleanValue();
                boolean showFavorites = ((Boolean) this.$showFavoritesState.getValue()).booleanValue();
                double minTemperature = ((Number) this.$minTemperatureState.getValue()).doubleValue();
                double maxTemperature = ((Number) this.$maxTemperatureState.getValue()).doubleValue();
                Set conditionFilters = (Set) this.$conditionFiltersState.getValue();
                boolean showSunny = ((Boolean) this.$showSunnyState.getValue()).booleanValue();
                String searchQuery = (String) this.$searchQueryState.getValue();
                Set categoryFilters = (Set) this.$categoryFiltersState.getValue();
                Integer minRating;
                // Each end of a range becomes null only when both ends equal the defaults. For
                // example, rating 140..200 reports 140 and 200, while 140..220 reports null and
                // null; values are truncated, so 150.8 becomes 150.
                if (MoreFiltersKt.readFloatState1(this.$minRatingState) == 140.0f && MoreFiltersKt.readFloatState2(this.$maxRatingState) == 220.0f) {
                    minRating = null;
                } else {
                    minRating = Integer.valueOf((int) ((Number) this.$minRatingState.getValue()).floatValue());
                }
                Integer maxRating;
                if (((Number) this.$minRatingState.getValue()).floatValue() == 140.0f && MoreFiltersKt.readFloatState2(this.$maxRatingState) == 220.0f) {
                    maxRating = null;
                } else {
                    maxRating = Integer.valueOf((int) MoreFiltersKt.readFloatState2(this.$maxRatingState));
                }
                Integer minPrice;
                // Price follows the same rule with 40 and 150: 40..150 gives null and null, while
                // 55.5..150 gives 55 and 150.
                if (MoreFiltersKt.readFloatState3(this.$minPriceState) == 40.0f && MoreFiltersKt.readFloatState4(this.$maxPriceState) == 150.0f) {
                    minPrice = null;
                } else {
                    minPrice = Integer.valueOf((int) ((Number) this.$minPriceState.getValue()).floatValue());
                }
                Integer maxPrice;
                if (((Number) this.$minPriceState.getValue()).floatValue() == 40.0f && MoreFiltersKt.readFloatState4(this.$maxPriceState) == 150.0f) {
                    maxPrice = null;
                } else {
                    maxPrice = Integer.valueOf((int) MoreFiltersKt.readFloatState4(this.$maxPriceState));
                }
                Set amenityFilters = (Set) this.$amenityFiltersState.getValue();
                Set cuisineFilters = (Set) this.$cuisineFiltersState.getValue();
                Set petFilters = (Set) this.$petFiltersState.getValue();
                Set accessFilters = (Set) this.$accessFiltersState.getValue();
                Set dayFilters = (Set) this.$dayFiltersState.getValue();
                Set timeFilters = (Set) this.$timeFiltersState.getValue();
                Set distanceFilters = (Set) this.$distanceFiltersState.getValue();
                int layoutMode;
                // The float is truncated to an Int; for example, 72.9 reports 72, and exactly 50
                // reports 50.
                if (MoreFiltersKt.readFloatState5(this.$layoutModeState) == 50.0f) {
                    layoutMode = 50;
                } else {
                    layoutMode = (int) ((Number) this.$layoutModeState.getValue()).floatValue();
                }
                // Map visibility and sort order are read while the array is built and take the
                // last two positions, 24 and 25 counting from one.
                this.$onResult.invoke(new Object[]{Boolean.valueOf(showOpenOnly), Boolean.valueOf(showPromoted), Boolean.valueOf(showRated), Boolean.valueOf(showDeals), Boolean.valueOf(showFavorites), Double.valueOf(minTemperature), Double.valueOf(maxTemperature), conditionFilters, Boolean.valueOf(showSunny), searchQuery, categoryFilters, minRating, maxRating, minPrice, maxPrice, amenityFilters, cuisineFilters, petFilters, accessFilters, dayFilters, timeFilters, distanceFilters, Integer.valueOf(layoutMode), Boolean.valueOf(((Boolean) this.$showMapState.getValue()).booleanValue()), (String) this.$sortOrderState.getValue()});
                this.$onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
