package ui.friends;

import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Unread-count badge of a tab or icon. Kind 7 is the count text inside a Badge (RowScope slot);
 * every other kind (2 messages, 4 visitors, 6 profile) is the whole Badge for a BadgedBox's badge
 * slot (BoxScope), holding the kind 7 text. Counts past 99 read "99+".
 */
public final class FriendsBadgeComposable implements Function3 {
    public final State count;
    public final int kind;

    public FriendsBadgeComposable(State count, int kind) {
        this.count = count;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (this.kind == 7) {
            int value = ((Number) this.count.getValue()).intValue();
            TextKt.Text__4IGK_g(value > 99 ? "99+" : String.valueOf(value), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            BadgeKt.Badge_eopBjH0(null, 0L, 0L, (Function3) ComposableLambdaKt.rememberComposableLambda(-1203671140, true, new FriendsBadgeComposable(this.count, 7), composer, 54), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }
}
