package ads;

import app.ui.actions.InitialStateSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConfigHolder {
    public static volatile ConfigHolder INSTANCE;

    /** Guards INSTANCE's creation; a plain monitor object. */
    public static final Object lock = new Object();

    /**
     * Built from InitialStateSupplier(13) on first access, then reused.
     */
    public final Lazy config = LazyKt.lazy(new InitialStateSupplier(13));
}
