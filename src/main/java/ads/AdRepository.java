package ads;

import android.content.Context;

import com.weather.react.data.model.ConversationItem;

import java.util.List;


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
 * Holds five integer counters, each starting at 0: the unread totals the tab badges and the
 * launcher badge show (messages, notifications, total, and two more kept for the socket).
 */
public final class AdRepository {
    public static volatile AdRepository INSTANCE;

    public static AdRepository getInstance(Context context) {
        AdRepository instance = INSTANCE;
        if (instance == null) {
            synchronized (AdRepository.class) {
                instance = INSTANCE;
                if (instance == null) {
                    instance = new AdRepository(context.getApplicationContext());
                    INSTANCE = instance;
                }
            }
        }
        return instance;
    }

    public final Context context;

    public final CoroutineScope scope;

    public final MutableStateFlow<Integer> rewardLoading;

    public final StateFlow rewardLoadingLock;

    public final MutableStateFlow<Integer> rewardShowing;

    public final MutableStateFlow<Integer> rewardClosed;

    public final MutableStateFlow<Integer> rewardErrors;

    public final MutableStateFlow<Integer> rewardEvents;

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
     * Writes 0 back to all five counters, then clears the launcher badge.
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
        NotificationBadge.lock.getInstance(this.context).setBadgeCount(0);
    }

    /** Unread messages, summed over the conversation list. */
    public final MutableStateFlow<Integer> getMessageUnreadCount() {
        return this.rewardLoading;
    }

    /** Unread notifications, from notifications/unread-count. */
    public final MutableStateFlow<Integer> getNotificationUnreadCount() {
        return this.rewardShowing;
    }

    /** Messages plus notifications, also shown on the launcher badge. */
    public final MutableStateFlow<Integer> getTotalUnreadCount() {
        return this.rewardEvents;
    }

    public final void publishTotal() {
        this.rewardEvents.setValue(this.rewardLoading.getValue() + this.rewardShowing.getValue());
        NotificationBadge.lock.getInstance(this.context).setBadgeCount(this.rewardEvents.getValue());
    }

    /** Sums the conversations' unread counts into the message count and the total. */
    public final void updateConversations(List<ConversationItem> conversations) {
        int unread = 0;
        for (ConversationItem item : conversations) {
            unread += item.getUnreadCount();
        }
        this.rewardLoading.setValue(unread);
        publishTotal();
    }
}
