package ui.nearby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 顶栏操作按钮
 */
@Composable
fun RowScope.TopBarActions(
    onFiltersChanged: (
        DistanceRange?,
        SortOption?,
        DoubleFilterType?,
        RatingRange?,
        GenderFilter?,
        AgeRange?,
        VehicleTagFilter?,
        UsedItemCategoryFilter?,
        HouseRegionFilter?,
        TimeRangeFilter?,
        FilterLevel?,
        UsedItemSizeFilter?,
        UsedItemColorFilter?,
        UsedItemBrandFilter?,
        RecruitmentSourceFilter?,
        TakeoutFilterType?,
        RecruitmentModeFilter?,
        RideOrderTypeFilter?,
        ContentScopeFilter?,
        com.windy.nearbytype.domain.model.FeatureSwitches?,
        com.windy.nearbytype.domain.model.FeatureSwitches?,
        Boolean?,
        Boolean?,
        Boolean?,
        Boolean?
    ) -> Unit,
    onDismiss: () -> Unit,
    allowAction: Boolean,
    distanceState: MutableState<DistanceRange?>,
    sortState: MutableState<SortOption?>,
    priceState: MutableState<DoubleFilterType?>,
    ratingState: MutableState<RatingRange?>,
    genderState: MutableState<GenderFilter?>,
    ageState: MutableState<AgeRange?>,
    tagState: MutableState<VehicleTagFilter?>,
    categoryState: MutableState<UsedItemCategoryFilter?>,
    regionState: MutableState<HouseRegionFilter?>,
    timeState: MutableState<TimeRangeFilter?>,
    levelState: MutableState<FilterLevel?>,
    sizeState: MutableState<UsedItemSizeFilter?>,
    colorState: MutableState<UsedItemColorFilter?>,
    brandState: MutableState<UsedItemBrandFilter?>,
    sourceState: MutableState<RecruitmentSourceFilter?>,
    typeState: MutableState<TakeoutFilterType?>,
    modeState: MutableState<RecruitmentModeFilter?>,
    orderState: MutableState<RideOrderTypeFilter?>,
    scopeState: MutableState<ContentScopeFilter?>,
    visibleFeatures: MutableState<com.windy.nearbytype.domain.model.FeatureSwitches?>,
    enabledFeatures: MutableState<com.windy.nearbytype.domain.model.FeatureSwitches?>,
    isLoading: MutableState<Boolean?>,
    hasLocationPermissionError: MutableState<Boolean?>,
    hasError: MutableState<Boolean?>,
    isRefreshing: MutableState<Boolean?>
) {
    // Rebuilt only when onFiltersChanged or onDismiss change. State values are read when the
    // button is clicked, not when the lambda is built, so a reused lambda still sees current
    // selections.
    val resetState = remember(onFiltersChanged, onDismiss) {
        { 
            // Clears the 21 filter and feature states only. The loading, permission-error, error
            // and refresh flags are left as they are. Nothing is reported or dismissed here, so
            // cleared values reach the caller only on a later apply.
            distanceState.value = null
            sortState.value = null
            priceState.value = null
            ratingState.value = null
            genderState.value = null
            ageState.value = null
            tagState.value = null
            categoryState.value = null
            regionState.value = null
            timeState.value = null
            levelState.value = null
            sizeState.value = null
            colorState.value = null
            brandState.value = null
            sourceState.value = null
            typeState.value = null
            modeState.value = null
            orderState.value = null
            scopeState.value = null
            visibleFeatures.value = null
            enabledFeatures.value = null
        }
    }
    
    val applyFilters = remember(onFiltersChanged, onDismiss) {
        {
            // Arguments are positional and must follow the callback's parameter order. Both
            // FeatureSwitches slots and all four Boolean? slots share a type, so swapping them
            // still compiles but sends values to the wrong slot.
            onFiltersChanged(
                distanceState.value,
                sortState.value,
                priceState.value,
                ratingState.value,
                genderState.value,
                ageState.value,
                tagState.value,
                categoryState.value,
                regionState.value,
                timeState.value,
                levelState.value,
                sizeState.value,
                colorState.value,
                brandState.value,
                sourceState.value,
                typeState.value,
                modeState.value,
                orderState.value,
                scopeState.value,
                visibleFeatures.value,
                enabledFeatures.value,
                isLoading.value,
                hasLocationPermissionError.value,
                hasError.value,
                isRefreshing.value
            )
            // Runs after the callback, so the callback gets the selections before the panel is
            // dismissed.
            onDismiss()
        }
    }
    
    // Unlike apply, reset is not gated by allowAction.
    TextButton(
        onClick = resetState
    ) {
        Text("重置")
    }
    
    TextButton(
        onClick = applyFilters,
        enabled = allowAction
    ) {
        Text("应用")
    }
}
