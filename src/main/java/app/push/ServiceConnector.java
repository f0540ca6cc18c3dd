/*
 * Serves as the ServiceConnection for two kinds of binding, chosen by type. Type 0 targets a
 * PushManager: on connect it stores a Messenger for the service and drains the manager's queued
 * messages through it. Any other type targets an OpenIdHolder: it stores an interface for the
 * binder and wakes a thread waiting on the holder's lock. Disconnection clears the stored
 * messenger or interface, so later callers see no live connection.
 */
package app.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;

import logging.LogHelper;
import openid.OpenIdConstants;
import openid.OpenIdInterface;
import openid.OpenIdProxy;

public final class ServiceConnector implements ServiceConnection {

    // 0: push service messenger connection, otherwise: OpenID service connection
    public final int type;

    /**
     * Either a PushManager or an OpenIdHolder. Each callback casts it according to type, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;

    public ServiceConnector(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        OpenIdInterface openIdInterface;
        int index = 0;
        switch (this.type) {
            case 0:
                // The flush runs while holding the PushManager's monitor, so the messenger,
                // binding flag and queue change together for any code that synchronizes on the
                // same object.
                synchronized (this.target) {
                    PushManager pushManager = (PushManager) this.target;
                    pushManager.messenger = new Messenger(iBinder);
                    PushManager pushManager2 = (PushManager) this.target;
                    pushManager2.binding = false;
                    // Messages go out in queue order. After the loop the whole queue is cleared,
                    // so a message whose send failed is dropped, not retried.
                    ArrayList arrayList = pushManager2.pendingMessages;
                    int size = arrayList.size();
                    while (index < size) {
                        Object obj = arrayList.get(index);
                        index++;
                        Message message = (Message) obj;
                        try {
                            ((PushManager) this.target).messenger.send(message);
                        } catch (RemoteException e) {
                            // The failure is only logged, and the loop continues with the next
                            // message.
                            LogHelper.error(e);
                        }
                    }
                    ((PushManager) this.target).pendingMessages.clear();
                }
                return;
            default:
                OpenIdHolder openIdHolder = (OpenIdHolder) this.target;
                int code = OpenIdConstants.code;
                // A null binder leaves openId null, and the waiter woken below sees that null.
                if (iBinder == null) {
                    openIdInterface = null;
                } else {
                    // An in-process binder returns its local object, which is used directly.
                    // Otherwise an OpenIdProxy is built around the raw binder.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface != null && (queryLocalInterface instanceof OpenIdInterface)) {
                        openIdInterface = (OpenIdInterface) queryLocalInterface;
                    } else {
                        OpenIdProxy openIdProxy = new OpenIdProxy();
                        openIdProxy.remote = iBinder;
                        openIdInterface = openIdProxy;
                    }
                }
                openIdHolder.openId = openIdInterface;
                // openId is assigned before notify, so the thread woken from waiting on lock finds
                // it set. Notify wakes only one waiting thread.
                synchronized (((OpenIdHolder) this.target).lock) {
                    ((OpenIdHolder) this.target).lock.notify();
                }
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                // Clearing both messenger and binding marks the push service as neither connected
                // nor connecting.
                PushManager pushManager = (PushManager) obj;
                pushManager.messenger = null;
                pushManager.binding = false;
                return;
            default:
                ((OpenIdHolder) obj).openId = null;
                return;
        }
    }
}
