package ads;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagStore {
    public static volatile FlagStore INSTANCE;

    public final MutableStateFlow<Boolean> enabled;

    public final Channel<Boolean> eventChannel;

    private final SharedPreferences prefs;

    public FlagStore(Context context) {
        // enabled starts as false for every new instance.
        this.enabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.eventChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.prefs = context.getApplicationContext().getSharedPreferences("flag_store", Context.MODE_PRIVATE);
    }

    public static FlagStore getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlagStore.class) {
                if (INSTANCE == null) INSTANCE = new FlagStore(context);
            }
        }
        return INSTANCE;
    }

    /** Whether the notification-permission request was already shown once. */
    public boolean isPermissionGuideShown() {
        return prefs.getBoolean("permission_guide_shown", false);
    }

    public void markPermissionGuideShown() {
        prefs.edit().putBoolean("permission_guide_shown", true).apply();
    }
}
