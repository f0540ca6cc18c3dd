/*
 * No-argument callback that passes a captured list and position to a two-argument action, so a row
 * can bind its own index.
 */
package ui.userprofile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedItemAction implements Function0 {
    public final Function2 $action;
    public final int $index;
    public final List $items;

    public IndexedItemAction(List items, int index, Function2 action) {
        this.$action = action;
        this.$items = items;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is boxed and passed without any range check against items.
        this.$action.invoke(this.$items, Integer.valueOf(this.$index));
        return Unit.INSTANCE;
    }
}
