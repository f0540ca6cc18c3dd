/*
 * Replays a ChatPlusActionRow call with a captured content lambda, label, subtitle, click callback
 * and flags. The two constructors take their parameters in different orders and each sets its own
 * kind. However, invoke passes the same fields to the same function for either kind, so the kind
 * only records which constructor was used.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final String label;
    public final String subtitle;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;

    // Kind 0 — recomposes ChatPlusActionRow.
    public DelegatingComposable(Function2 function2, String str, String str2, Function0 function0, int i) {
        this.kind = 0;
        this.content = function2;
        this.label = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.changedFlags = i;
    }

    // Kind 1 — recomposes ActionRow.
    public DelegatingComposable(String str, String str2, Function0 function0, Function2 function2, int i) {
        this.kind = 1;
        this.label = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (kind) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 forces the call to run, and the incoming int is ignored.
                ChatPlusActionSheetViewKt.ChatPlusActionRow(content, label, subtitle, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch. The call is identical to kind 0, so both
            // constructors produce the same rendering.
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ActionRow is the same row (icon, title, subtitle, tap) as ChatPlusActionRow.
                ChatPlusActionSheetViewKt.ChatPlusActionRow(content, label, subtitle, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
