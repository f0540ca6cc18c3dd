/*
 * Action that calls loadUserMoments on the held UserMomentsViewModel. Both switch branches make
 * the same call, so the variant value has no effect.
 */
package app.moments.ui;

import com.weather.react.ui.moments.UserMomentsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserMomentsRefreshAction implements Function0 {
    public final int variant;
    public final UserMomentsViewModel viewModel;

    public UserMomentsRefreshAction(UserMomentsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invocation asks the view model to load again. Repeated calls each start another
        // load request.
        switch (this.variant) {
            case 0:
                this.viewModel.loadUserMoments();
                return Unit.INSTANCE;
            default:
                this.viewModel.loadUserMoments();
                return Unit.INSTANCE;
        }
    }
}
