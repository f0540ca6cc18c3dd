/*
 * A content observer that, on each change, reads a value through ba and stores it on its
 * PushManager. Once that value is non-zero, it stops observing. If ax.a_10 also holds, it sends
 * the manager's pending request.
 */
package app.push;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;

import com.xiaomi.push.ax;
import com.xiaomi.push.service.ba;

public final class NetworkChangeObserver extends ContentObserver {

    public final PushManager pushManager;

    public NetworkChangeObserver(PushManager pushManager, Handler handler) {
        super(handler);
        this.pushManager = pushManager;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        PushManager pushManager = this.pushManager;
        Context context = pushManager.context;
        Integer valueOf = Integer.valueOf(ba.a(context).a_6());
        // settingState is updated on every change, including when the value is still zero.
        pushManager.settingState = valueOf;
        // Once the observed state is non-zero, stop observing and flush the pending request.
        if (valueOf.intValue() != 0) {
            // Once a non-zero value is seen, later changes are no longer delivered, so the flush
            // below runs at most once per registration.
            context.getContentResolver().unregisterContentObserver(this);
            if (ax.a_10(context) && pushManager.pendingRequest != null) {
                // The timestamp is taken from the monotonic clock before the send, so it marks
                // when the request started.
                pushManager.lastRequestTime = SystemClock.elapsedRealtime();
                pushManager.sendRequest(pushManager.pendingRequest);
                // Clearing the field after sending keeps the same request from being sent again.
                pushManager.pendingRequest = null;
            }
        }
    }
}
