package ads;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 本地事件流
 */
public abstract class FlowChannels {

    /**
     * Both channels are created with the same arguments (0, 0, 6) at class load.
     */
    public static final MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public static final SharedFlow eventFlow = FlowKt.asSharedFlow(FlowChannels.eventChannel);

    public static final MutableSharedFlow stateChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public static final SharedFlow stateFlow = FlowKt.asSharedFlow(FlowChannels.stateChannel);

    static {
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
