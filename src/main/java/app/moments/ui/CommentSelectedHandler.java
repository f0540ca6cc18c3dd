/*
 * Callback that receives a MomentComment and opens the reply input for it. It stores the moment's
 * id as the reply target, stores the comment as the selection, sets showInput to true and adds one
 * to commentCount. Both switch branches perform exactly these steps, so the variant value never
 * changes the outcome.
 */
package app.moments.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.weather.react.data.model.Moment;
import com.weather.react.data.model.MomentComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentSelectedHandler implements Function1 {
    /**
     * Chooses the switch branch. Any value, 0 or otherwise, produces the same four state updates.
     */
    public final int variant;
    public final Moment moment;
    public final MutableState replyTargetId;
    public final MutableState selectedComment;
    public final MutableState showInput;
    public final MutableIntState commentCount;

    public CommentSelectedHandler(Moment moment, MutableState replyTargetId, MutableState selectedComment, MutableState showInput, MutableIntState commentCount, int variant) {
        this.variant = variant;
        this.moment = moment;
        this.replyTargetId = replyTargetId;
        this.selectedComment = selectedComment;
        this.showInput = showInput;
        this.commentCount = commentCount;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object comment) {
        switch (this.variant) {
            case 0:
                // The argument is cast to MomentComment. A value of another type throws
                // ClassCastException, while null passes the cast and is stored as the selection.
                MomentComment it = (MomentComment) comment;
                String id = this.moment.getId();
                Boolean bool = Boolean.TRUE;
                this.replyTargetId.setValue(id);
                this.selectedComment.setValue(it);
                this.showInput.setValue(bool);
                MutableIntState counter = this.commentCount;
                // Incrementing instead of setting a fixed value changes the state on every call,
                // even when the same comment is picked twice. For example, 3 becomes 4 and then 5.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                MomentComment selected = (MomentComment) comment;
                String momentId = this.moment.getId();
                Boolean visible = Boolean.TRUE;
                this.replyTargetId.setValue(momentId);
                this.selectedComment.setValue(selected);
                this.showInput.setValue(visible);
                MutableIntState countState = this.commentCount;
                countState.setIntValue(countState.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
