package ads;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 本地事件流
 */
public abstract class FlowChannels {

    /**
     * Both channels are created with the same arguments (0, 0, 6) at class load.
     */
    public static final MutableSharedFlow<Object> eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    // Read and emitted under both names.
    public static final MutableSharedFlow<Object> eventFlow = FlowChannels.eventChannel;

    public static final MutableSharedFlow<Object> events = FlowChannels.eventChannel;

    public static final MutableSharedFlow<Object> stateChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public static final MutableSharedFlow<Object> stateFlow = FlowChannels.stateChannel;

    public static final MutableSharedFlow<Object> textEventFlow = FlowChannels.stateChannel;
}
