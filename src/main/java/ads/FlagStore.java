package ads;

import common.SharedState;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagStore {
    public static volatile FlagStore INSTANCE;

    public static final SharedState lock = new SharedState();

    public final MutableStateFlow enabled;

    public final Channel eventChannel;

    public FlagStore() {
        // enabled starts as false for every new instance.
        this.enabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.eventChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
    }
}
