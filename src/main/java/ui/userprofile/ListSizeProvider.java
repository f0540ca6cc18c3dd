/*
 * Supplies the current size of the wrapped list, boxed as an Integer, each time it is invoked;
 * both branches return the same value, so kind has no effect on the result.
 */
package ui.userprofile;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final int kind;
    public final List items;

    public ListSizeProvider(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The size is read afresh on every call rather than stored, so later additions or
                // removals in the list show up in the next result.
                return Integer.valueOf(this.items.size());
            default:
                return Integer.valueOf(this.items.size());
        }
    }
}
