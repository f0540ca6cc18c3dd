/*
 * A broadcast receiver tied to one push SDK notification-click activity; any broadcast it gets is
 * logged and then closes that activity.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.NotificationClickedActivity;

import logging.LogHelper;

public final class ActivityFinishReceiver extends BroadcastReceiver {

    public final NotificationClickedActivity activity;

    public ActivityFinishReceiver(NotificationClickedActivity notificationClickedActivity) {
        this.activity = notificationClickedActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        LogHelper.info("clicked activity finish by normal.");
        // The intent's action and extras are never read, so which broadcasts close the activity
        // depends only on how the receiver is registered.
        this.activity.finish();
    }
}
