package ads;

import i6.o0_2;
import i6.p0_2;

/**
 * 本地事件流
 */
public abstract class FlowChannels {

    /**
     * Both channels are created with the same arguments (0, 0, 6) at class load.
     */
    public static final o0_2 eventChannel = p0_2.a(0, 0, 6);

    public static final i6.j_2 eventFlow = new i6.j_2(FlowChannels.eventChannel, 1);

    public static final o0_2 stateChannel = p0_2.a(0, 0, 6);

    public static final i6.j_2 stateFlow = new i6.j_2(FlowChannels.stateChannel, 1);

    static {
        p0_2.a(0, 0, 6);
    }
}
