package ads;

import app.ui.actions.InitialStateSupplier;

import common.SharedState;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConfigHolder {
    public static volatile ConfigHolder INSTANCE;

    public static final SharedState lock = new SharedState();

    /**
     * Built from InitialStateSupplier(13) on first access, then reused.
     */
    public final Lazy config = LazyKt.lazy(new InitialStateSupplier(13));
}
