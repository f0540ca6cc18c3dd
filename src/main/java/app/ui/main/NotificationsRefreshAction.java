package app.ui.main;

import androidx.lifecycle.ViewModelKt;

import app.state.NotificationsActions;

import com.weather.react.viewmodel.NotificationsViewModel;

import app.coroutine.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refresh callback over one view model. Variant 0 hands the view model's scope and a
 * NotificationsActions block to h0_2.k; every other value calls loadNotifications(true).
 */
public final class NotificationsRefreshAction implements Function0 {
    public final int variant;
    public final NotificationsViewModel viewModel;

    public NotificationsRefreshAction(NotificationsViewModel notificationsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = notificationsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                NotificationsViewModel notificationsViewModel = this.viewModel;
                h0_2.k(ViewModelKt.getViewModelScope(notificationsViewModel), null, new NotificationsActions(notificationsViewModel, null, 1), 3);
                return Unit.INSTANCE;
            case 1:
                // Case 1 and the default case are identical.
                this.viewModel.loadNotifications(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.loadNotifications(true);
                return Unit.INSTANCE;
        }
    }
}
