/*
 * Collects values from a flow and asks the view model to reload its conversation list when they
 * arrive. The id fixed at construction decides how each value is treated. For id 0 the values are
 * conversation events, and only a disappear event causes a reload. Any other id treats the values
 * as messages and reloads on every one. emit returns Unit at once and never suspends.
 */
package app.ui.main;

import ads.ConversationEvent;
import ads.DidDisappearEvent;
import com.weather.react.data.model.Message;
import com.weather.react.viewmodel.ConversationsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConversationsCollector implements FlowCollector {
    public final int id;
    public final ConversationsViewModel viewModel;

    public ConversationsCollector(ConversationsViewModel conversationsViewModel, int i) {
        this.id = i;
        this.viewModel = conversationsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                // Any other kind of conversation event is ignored and causes no reload.
                if (((ConversationEvent) obj) instanceof DidDisappearEvent) {
                    this.viewModel.loadConversations(true);
                }
                return unit;
            case 1: {
                // The cast throws ClassCastException if the flow emits anything other than a
                // Message; the message itself is not read further.
                Message message = (Message) obj;
                ConversationsViewModel conversationsViewModel = this.viewModel;
                String tag = conversationsViewModel.getTag();
                conversationsViewModel.loadConversations(true);
                return unit;
            }
            default: {
                Message message = (Message) obj;
                ConversationsViewModel conversationsViewModel = this.viewModel;
                String tag = conversationsViewModel.getTag();
                conversationsViewModel.loadConversations(true);
                return unit;
            }
        }
    }
}
