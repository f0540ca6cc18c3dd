/*
 * Turns a boolean from a toggle into a new filter set for the nearby view model. Each call reads
 * the current filters from the shared State and asks NearbyFilterCopies.withQuickToggle for a copy
 * with one quick toggle set to the value. It then hands that copy to applyFilters. The id fixed at
 * construction picks which toggle index, from 0 to 3, changes. Nothing here writes the State
 * itself.
 */
package app.ui.main;

import androidx.compose.runtime.State;

import app.state.NearbyFilters;
import com.weather.react.viewmodel.NearbyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NearbyFilterUpdater implements Function1 {
    public final int id;
    public final NearbyViewModel viewModel;
    /**
     * Read again on every call and never cached, so it must hold a NearbyFilters whenever a toggle
     * fires.
     */
    public final State filterState;

    public NearbyFilterUpdater(NearbyViewModel nearbyViewModel, State state, int i) {
        this.id = i;
        this.viewModel = nearbyViewModel;
        this.filterState = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The id chooses the flag: new faces for 0, online for 1, face for 2, body for anything else.
        switch (this.id) {
            case 0: {
                // The argument must be a non-null Boolean; anything else throws ClassCastException
                // or NullPointerException before the filters are read.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The filters are read from the state at call time, so each copy builds on the
                // latest value.
                NearbyFilters copy = NearbyFilterCopies.withQuickToggle((NearbyFilters) this.filterState.getValue(), 0, booleanValue);
                this.viewModel.applyFilters(copy);
                return unit;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilterCopies.withQuickToggle((NearbyFilters) this.filterState.getValue(), 1, booleanValue);
                this.viewModel.applyFilters(copy);
                return unit;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilterCopies.withQuickToggle((NearbyFilters) this.filterState.getValue(), 2, booleanValue);
                this.viewModel.applyFilters(copy);
                return unit;
            }
            // Every id other than 0, 1 and 2, including negative ones, lands here and changes
            // index 3.
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NearbyFilters copy = NearbyFilterCopies.withQuickToggle((NearbyFilters) this.filterState.getValue(), 3, booleanValue);
                this.viewModel.applyFilters(copy);
                return unit;
            }
        }
    }
}
