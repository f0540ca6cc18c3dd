/*
 * Re-invokes one of two report screens with the arguments saved at construction. It passes the
 * stored flags with bit 0 set, not the flags it receives. Any non-zero kind, including negatives,
 * selects ReportMomentScreen; only zero selects ReportConversationScreen.
 */
package report.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用报告页面的 Composable 函数，由 kind 选择页面。
 */
public final class ReportScreenInvoker implements Function2 {
    /**
     * Flags from the original call; invoke reads these rather than the int passed to it.
     */
    public final int changedFlags;
    public final int kind;
    public final Function0 onClick;
    public final String arg0;
    public final String arg1;
    public final String arg2;

    /**
     * targetUserId, avatarUrl and displayName are stored as arg0, arg1 and arg2 and reach the
     * screen in that order.
     */
    public ReportScreenInvoker(String targetUserId, String avatarUrl, String displayName, Function0 onBack, int changedFlags, int kind) {
        this.kind = kind;
        this.arg0 = targetUserId;
        this.arg1 = avatarUrl;
        this.arg2 = displayName;
        this.onClick = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        if (kind != 0) {
            Composer c = (Composer) p1;
            ((Integer) p2).intValue();
            // Sets bit 0 before the update. For example, stored flags 4 become 5, and stored flags
            // 5 stay 5.
            int raw = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ReportMomentScreenKt.ReportMomentScreen(
                    arg0,
                    arg1,
                    arg2,
                    onClick,
                    c,      // composer
                    raw      // current composition flags
            );
            return Unit.INSTANCE;
        }

        Composer c = (Composer) p1;
        ((Integer) p2).intValue();
        // The same flag handling as the moment branch: the incoming int is unboxed but ignored.
        int raw = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ReportConversationScreenKt.ReportConversationScreen(
                arg0,
                arg1,
                arg2,
                onClick,
                c,      // composer
                raw      // current composition flags
        );
        return Unit.INSTANCE;
    }
}
