/*
 * Action that calls loadMoments on the held MomentsViewModel. Both switch branches make the same
 * call, so the variant value has no effect.
 */
package app.moments.ui;

import com.weather.react.ui.moments.MomentsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentsRefreshAction implements Function0 {
    public final int variant;
    public final MomentsViewModel viewModel;

    public MomentsRefreshAction(MomentsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invocation triggers one more loadMoments call. Nothing here drops repeated taps.
        switch (this.variant) {
            case 0:
                this.viewModel.loadMoments();
                return Unit.INSTANCE;
            default:
                this.viewModel.loadMoments();
                return Unit.INSTANCE;
        }
    }
}
