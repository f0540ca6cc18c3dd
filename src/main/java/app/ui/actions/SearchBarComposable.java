/*
 * Holds the arguments of one ChatInputBarKt.ChatInputBar call (a string, an enabled flag, a
 * content lambda, four callbacks, an int and a modifier) and replays that call with the Composer
 * it receives.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarComposable implements Function2 {
    public final String title;
    public final Function1 onQueryChange;
    public final boolean enabled;
    public final Function2 content;
    public final Function1 onSearch;
    public final Function1 onClose;
    public final Function0 onDone;
    public final int flags;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The int flags is an ordinary argument forwarded unchanged. It is separate from changedFlags,
     * which is the only value adjusted before the call.
     */
    public SearchBarComposable(String str, Function1 function1, boolean z, Function2 function2, Function1 function12, Function1 function13, Function0 function0, int i, Modifier modifier, int i2) {
        title = str;
        onQueryChange = function1;
        enabled = z;
        content = function2;
        onSearch = function12;
        onClose = function13;
        onDone = function0;
        flags = i;
        this.modifier = modifier;
        changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags has its lowest bit ORed in and goes through updateChangedFlags. The
        // trailing 0 is passed as is, and the Integer argument is dropped.
        ChatInputBarKt.ChatInputBar(title, onQueryChange, enabled, content, onSearch, onClose, onDone, flags, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
