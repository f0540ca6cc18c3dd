/*
 * Turns a comment-row click into a call on onClick, with mode choosing what is passed: the
 * author's id only when present, the whole comment, or an author id that falls back to the
 * comment's own userId.
 */
package app.moments.ui;

import com.weather.react.data.model.MomentComment;
import com.weather.react.data.model.MomentUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommentClickAction implements Function0 {
    /**
     * Holds 0, 1 or any other value. The two-argument constructor fixes it at 1.
     */
    public final int mode;
    public final MomentComment comment;
    public final Function1 onClick;

    public CommentClickAction(MomentComment momentComment, Function1 function1, int i) {
        this.mode = i;
        this.comment = momentComment;
        this.onClick = function1;
    }

    public CommentClickAction(Function1 function1, MomentComment momentComment) {
        this.mode = 1;
        this.onClick = function1;
        this.comment = momentComment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 invokes onClick only when both the user and its id are non-null.
                // Otherwise the click does nothing.
                MomentUser user = this.comment.getUser();
                if (user != null) {
                    String id = user.getId();
                    if (id != null) {
                        this.onClick.invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.comment);
                return Unit.INSTANCE;
            default:
                MomentComment momentComment = this.comment;
                MomentUser user2 = momentComment.getUser();
                // Prefers the nested user's id and falls back to getUserId(). For example, user
                // null and userId "u7" gives onClick("u7"). If both are null, null is passed on.
                String id2 = user2 == null ? null : user2.getId();
                if (id2 == null) {
                    id2 = momentComment.getUserId();
                }
                this.onClick.invoke(id2);
                return Unit.INSTANCE;
        }
    }
}
