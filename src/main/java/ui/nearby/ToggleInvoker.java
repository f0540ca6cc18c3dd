/*
 * Click handler that sends the opposite of a captured boolean to onChange.
 */
package ui.nearby;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleInvoker implements Function0 {
    public final int variant;
    public final Function1 onChange;
    /**
     * Fixed at construction, so repeated calls on one instance send the same value: one built with
     * true sends false every time until a new instance carries the updated flag.
     */
    public final boolean currentValue;

    public ToggleInvoker(int variant, boolean currentValue, Function1 onChange) {
        this.variant = variant;
        this.onChange = onChange;
        this.currentValue = currentValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches do the same thing, so variant only tells instances apart.
        switch (this.variant) {
            case 0:
                Boolean valueOf = Boolean.valueOf(!this.currentValue);
                this.onChange.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Boolean valueOf2 = Boolean.valueOf(!this.currentValue);
                this.onChange.invoke(valueOf2);
                return Unit.INSTANCE;
            default:
                Boolean valueOf3 = Boolean.valueOf(!this.currentValue);
                this.onChange.invoke(valueOf3);
                return Unit.INSTANCE;
        }
    }
}
