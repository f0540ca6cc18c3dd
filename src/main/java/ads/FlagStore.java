package ads;

import common.SharedState;

import i6.y0_2;
import i6.z0_2;

public final class FlagStore {
    public static volatile FlagStore INSTANCE;

    public static final SharedState lock = new SharedState();

    public final y0_2 enabled;

    public final h6.d eventChannel;

    public FlagStore() {
        // enabled starts as false for every new instance.
        this.enabled = z0_2.a(Boolean.FALSE);
        this.eventChannel = m4.b.b(-1, 0, 6);
    }
}
