/*
 * Binds a fixed int to a one-argument callback so it can be used where a no-argument callback is
 * expected.
 */
package ui.userprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntArgAction implements Function0 {
    public final int $index;
    public final Function1 $onSelect;

    public IntArgAction(Function1 onSelect, int index) {
        this.$onSelect = onSelect;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call passes the same captured value; index 2 gives onSelect(2).
        this.$onSelect.invoke(Integer.valueOf(this.$index));
        return Unit.INSTANCE;
    }
}
