package app.ui.main;

import androidx.compose.runtime.State;

import app.state.NearbyFilters;
import com.weather.react.viewmodel.NearbyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns one Boolean into updated nearby filters and passes them to the view model. obj must be a
 * Boolean, or the cast throws.
 */
public final class NearbyFilterUpdater implements Function1 {
    public final int id;
    public final NearbyViewModel viewModel;
    public final State filterState;

    public NearbyFilterUpdater(NearbyViewModel nearbyViewModel, State state, int i) {
        this.id = i;
        this.viewModel = nearbyViewModel;
        this.filterState = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The id chooses which copy() position receives the flag: the seventh for 0, the first for
        // 1, the second for 2, and the third for anything else.
        switch (this.id) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The filters are read from the state at call time, so each copy builds on the
                // latest value. Across the cases, only the flag's position and the trailing int
                // differ, so change the two together.
                NearbyFilters copy = NearbyFilters.copy((NearbyFilters) this.filterState.getValue(), false, false, false, null, null, null, booleanValue, null, null, null, 67108350);
                this.viewModel.updateFilters(copy);
                return unit;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilters.copy((NearbyFilters) this.filterState.getValue(), booleanValue, false, false, null, null, null, false, null, null, null, 67108860);
                this.viewModel.updateFilters(copy);
                return unit;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilters.copy((NearbyFilters) this.filterState.getValue(), false, booleanValue, false, null, null, null, false, null, null, null, 67108858);
                this.viewModel.updateFilters(copy);
                return unit;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilters.copy((NearbyFilters) this.filterState.getValue(), false, false, booleanValue, null, null, null, false, null, null, null, 67108854);
                this.viewModel.updateFilters(copy);
                return unit;
            }
        }
    }
}
