/*
 * Returns an activity-bound object on demand. Kind 0 returns
 * SocketManager.lock.forActivity(activity), and any other kind returns PushManager's instance for
 * the activity, so the result is that object rather than Unit.
 */
package app.launch;

import com.weather.react.MainActivity;

import kotlin.jvm.functions.Function0;

import ads.PushManager;

import app.socket.SocketManager;

public final class ActivityAction implements Function0 {
    public final MainActivity activity;
    public final int kind; // selects which value is looked up for the activity

    public ActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return SocketManager.lock.forActivity(activity);
            default:
                return PushManager.Companion.getInstance(activity);
        }
    }
}
