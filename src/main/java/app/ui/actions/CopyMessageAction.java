/*
 * Click action for a chat message that either opens a dialog or copies the message text to the
 * clipboard. Which one happens is fixed by the showDialog value given at construction.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.weather.react.data.model.Message;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CopyMessageAction implements Function0<Unit> {
    public final boolean showDialog;
    public final ClipboardManager clipboard;
    public final Message message;
    public final MutableState dialogState;

    public CopyMessageAction(boolean showDialog, ClipboardManager clipboard, Message message, MutableState dialogState) {
        this.showDialog = showDialog;
        this.clipboard = clipboard;
        this.message = message;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke() {
        // When showDialog is true, the clipboard is left untouched and the shared dialog state is
        // set to true; otherwise the dialog state is not changed.
        if (showDialog) {
            MessageBubbleViewKt.setBooleanState(dialogState, true);
        } else {
            // The message content is wrapped in an AnnotatedString with empty style lists, so only
            // plain text is copied.
            AnnotatedString string = new AnnotatedString(message.getContent(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
            clipboard.setText(string);
        }
        return Unit.INSTANCE;
    }
}
