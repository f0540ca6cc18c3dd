/*
 * Re-invokes either the message bubble composable or the membership activity screen with eight
 * captured arguments. The flags passed on are the captured changedBits with bit 0 set. Each
 * constructor fixes the kind and the argument types, and invoke casts the fields back in the order
 * the constructor stored them, so fields and casts must stay in step.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.data.model.ConversationParticipant;
import com.weather.react.data.model.Message;
import com.weather.react.viewmodel.ChatDetailViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.membership.MembershipComposablesKt;

/**
 * Restart lambda for the message bubble and the membership activity screen;
 * {@code kind} selects the target.
 */
public final class MessageItemLambda implements Function2 {
    /**
     * 0 selects messageBubbleView; 1 and any other value select MembershipActivityScreen.
     */
    public final int kind;
    public final Object message;
    public final Object participant;
    public final Object text;
    public final Object viewModel;
    /**
     * The callback fields are typed as Function so each can hold kind 0's Function1 or Function2
     * callbacks or kind 1's Function0 callbacks.
     */
    public final Function onCopy;
    public final Function onReply;
    public final Function onDelete;
    public final Function onSelect;
    public final int changedBits;

    /**
     * For kind 0, the model objects fill the first four fields and the callbacks keep their
     * Function1 or Function2 shapes, matching the casts in case 0.
     */
    public MessageItemLambda(Message message, ConversationParticipant participant, String text, ChatDetailViewModel viewModel, Function1 onCopy, Function2 onReply, Function2 onDelete, Function1 onSelect, int changedBits) {
        this.kind = 0;
        this.message = message;
        this.participant = participant;
        this.text = text;
        this.viewModel = viewModel;
        this.onCopy = onCopy;
        this.onReply = onReply;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    /** Lambda class for MembershipActivityScreen, with Function0 callbacks. */
    public MessageItemLambda(Function0 message, Function0 participant, Function0 text, Function0 viewModel, Function0 onCopy, Function0 onSelect, Function0 onReply, Function0 onDelete, int changedBits) {
        this.kind = 1;
        this.message = message;
        this.participant = participant;
        this.text = text;
        this.viewModel = viewModel;
        this.onCopy = onCopy;
        this.onSelect = onSelect;
        this.onReply = onReply;
        this.onDelete = onDelete;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object compArg, Object flgsArg) {
        Composer composer = (Composer) compArg;
        ((Number) flgsArg).intValue();
        switch (kind) {
            case 0:
                // A changedBits of 2 is passed on as updateChangedFlags(3).
                MessageBubbleViewKt.messageBubbleView((Message) message, (ConversationParticipant) participant, (String) text, (ChatDetailViewModel) viewModel, (Function1) onCopy, (Function2) onReply, (Function2) onDelete, (Function1) onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            default:
                MembershipComposablesKt.MembershipActivityScreen((Function0) message, (Function0) participant, (Function0) text, (Function0) viewModel, (Function0) onCopy, (Function0) onSelect, (Function0) onReply, (Function0) onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
