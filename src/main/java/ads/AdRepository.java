package ads;

import android.content.Context;

import app.deviceid.DeviceIdentifierProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds five integer counters, each starting at 0.
 */
public final class AdRepository {
    public static volatile AdRepository INSTANCE;

    public static final DeviceIdentifierProvider lock = new DeviceIdentifierProvider(12);

    public final Context context;

    public final CoroutineScope scope;

    public final MutableStateFlow rewardLoading;

    public final StateFlow rewardLoadingLock;

    public final MutableStateFlow rewardShowing;

    public final MutableStateFlow rewardClosed;

    public final MutableStateFlow rewardErrors;

    public final MutableStateFlow rewardEvents;

    public final StateFlow rewardEventsLock;

    public AdRepository(final Context context) {
        this.context = context;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob((Job) null)));
        this.rewardLoading = StateFlowKt.MutableStateFlow(0);
        this.rewardLoadingLock = FlowKt.asStateFlow(rewardLoading);
        this.rewardShowing = StateFlowKt.MutableStateFlow(0);
        this.rewardClosed = StateFlowKt.MutableStateFlow(0);
        this.rewardErrors = StateFlowKt.MutableStateFlow(0);
        this.rewardEvents = StateFlowKt.MutableStateFlow(0);
        this.rewardEventsLock = FlowKt.asStateFlow(rewardEvents);
    }

    /**
     * Writes 0 back to all five counters, then clears the preference store that
     * BatteryReceiver.lock returns for this context.
     */
    public final void reset() {
        MutableStateFlow flow = this.rewardLoading;
        Integer zero = 0;
        // getClass() only forces a null check on the flow before the write.
        flow.getClass();
        flow.setValue(zero);
        flow = this.rewardShowing;
        zero = 0;
        flow.getClass();
        flow.setValue(zero);
        flow = this.rewardClosed;
        zero = 0;
        flow.getClass();
        flow.setValue(zero);
        flow = this.rewardErrors;
        zero = 0;
        flow.getClass();
        flow.setValue(zero);
        flow = this.rewardEvents;
        zero = 0;
        flow.getClass();
        flow.setValue(zero);
        // Runs last, after every counter is already back to 0.
        BatteryReceiver.lock.getPreferenceStore(this.context).clear();
    }
}
