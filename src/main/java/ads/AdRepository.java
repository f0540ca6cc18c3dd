package ads;

import android.content.Context;

import app.deviceid.DeviceIdentifierProvider;

import app.coroutine.f0_2;
import app.coroutine.h0_2;
import app.coroutine.s0_2;

import i6.l0_2;
import i6.y0_2;
import i6.z0_2;

/**
 * Holds five integer counters, each starting at 0.
 */
public final class AdRepository {
    public static volatile AdRepository INSTANCE;

    public static final DeviceIdentifierProvider lock = new DeviceIdentifierProvider(12);

    public final Context context;

    public final k6.f_2 scope;

    public final y0_2 rewardLoading;

    public final l0_2 rewardLoadingLock;

    public final y0_2 rewardShowing;

    public final y0_2 rewardClosed;

    public final y0_2 rewardErrors;

    public final y0_2 rewardEvents;

    public final l0_2 rewardEventsLock;

    public AdRepository(final Context context) {
        this.context = context;
        m6.d defaultDispatcher = s0_2.a;
        this.scope = f0_2.a(k6.q_2.a.plus(h0_2.a()));
        this.rewardLoading = z0_2.a(0);
        this.rewardLoadingLock = new l0_2(rewardLoading);
        this.rewardShowing = z0_2.a(0);
        this.rewardClosed = z0_2.a(0);
        this.rewardErrors = z0_2.a(0);
        this.rewardEvents = z0_2.a(0);
        this.rewardEventsLock = new l0_2(rewardEvents);
    }

    /**
     * Writes 0 back to all five counters, then clears the preference store that
     * BatteryReceiver.lock returns for this context.
     */
    public final void reset() {
        y0_2 flow = this.rewardLoading;
        Integer zero = 0;
        // getClass() only forces a null check on the flow before the write.
        flow.getClass();
        flow.j(null, zero);
        flow = this.rewardShowing;
        zero = 0;
        flow.getClass();
        flow.j(null, zero);
        flow = this.rewardClosed;
        zero = 0;
        flow.getClass();
        flow.j(null, zero);
        flow = this.rewardErrors;
        zero = 0;
        flow.getClass();
        flow.j(null, zero);
        flow = this.rewardEvents;
        zero = 0;
        flow.getClass();
        flow.j(null, zero);
        // Runs last, after every counter is already back to 0.
        BatteryReceiver.lock.getPreferenceStore(this.context).clear();
    }
}
