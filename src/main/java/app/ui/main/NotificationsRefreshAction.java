/*
 * Lets UI code hold a refresh as a plain no-argument callback bound to one view model. The variant
 * passed to the constructor fixes, for the object's lifetime, which of the two paths every invoke
 * takes.
 */
package app.ui.main;

import androidx.lifecycle.ViewModelKt;

import app.state.NotificationsActions;

import com.weather.react.viewmodel.NotificationsViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Refresh callback over one view model. Variant 0 hands the view model's scope and a
 * NotificationsActions block to launch; every other value calls loadNotifications(true).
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
                // launch returns at once. The NotificationsActions block runs later in the view
                // model's scope, so it is cancelled with that scope and invoke never sees its
                // result.
                BuildersKt.launch(ViewModelKt.getViewModelScope(notificationsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NotificationsActions(notificationsViewModel, 1).execute((Continuation) continuation));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and default make the same call, on the caller's thread and before invoke
                // returns.
                this.viewModel.loadNotifications(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.loadNotifications(true);
                return Unit.INSTANCE;
        }
    }
}
