/*
 * Starts a refresh of the nearby list. When the current filters limit results to favourites, it
 * first hands the view model a copy of those filters with that limit removed, then raises the
 * refreshing flag. The filter state, flag and view model are captured at construction and read
 * fresh on every call.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.state.NearbyFilters;

import com.weather.react.viewmodel.NearbyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshNearbyAction implements Function0 {
    /**
     * Picks a case in invoke. Every case runs the same steps; only case 1 raises the flag through
     * NearbyPageKt.setFlagState instead of setting the value directly.
     */
    public final int branch;
    public final NearbyViewModel $viewModel;
    public final State<NearbyFilters> $userFilters$delegate;
    public final MutableState<Boolean> $isRefreshing$delegate;

    public RefreshNearbyAction(NearbyViewModel nearbyViewModel, State state, MutableState mutableState, int i) {
        this.branch = i;
        this.$viewModel = nearbyViewModel;
        this.$userFilters$delegate = state;
        this.$isRefreshing$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // Example: with favourites-only on, applyFilters receives the copy and then the
                // flag goes true. With it off, the view model is not called and only the flag is
                // set.
                if (this.$userFilters$delegate.getValue().isFavoriteOnly()) {
                    // Every field except favourites-only is copied from the current filters.
                    this.$viewModel.applyFilters(NearbyFilterCopies.withoutFavoriteOnly(this.$userFilters$delegate.getValue()));
                }
                // The flag is set after the filter call, and it is set on every call, even when it
                // is already true.
                this.$isRefreshing$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                if (this.$userFilters$delegate.getValue().isFavoriteOnly()) {
                    this.$viewModel.applyFilters(NearbyFilterCopies.withoutFavoriteOnly(this.$userFilters$delegate.getValue()));
                }
                NearbyPageKt.setFlagState(this.$isRefreshing$delegate, true);
                return Unit.INSTANCE;
            case 2:
                if (this.$userFilters$delegate.getValue().isFavoriteOnly()) {
                    this.$viewModel.applyFilters(NearbyFilterCopies.withoutFavoriteOnly(this.$userFilters$delegate.getValue()));
                }
                this.$isRefreshing$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                if (this.$userFilters$delegate.getValue().isFavoriteOnly()) {
                    this.$viewModel.applyFilters(NearbyFilterCopies.withoutFavoriteOnly(this.$userFilters$delegate.getValue()));
                }
                this.$isRefreshing$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                if (this.$userFilters$delegate.getValue().isFavoriteOnly()) {
                    this.$viewModel.applyFilters(NearbyFilterCopies.withoutFavoriteOnly(this.$userFilters$delegate.getValue()));
                }
                this.$isRefreshing$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
