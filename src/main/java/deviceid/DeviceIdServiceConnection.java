/*
 * Service connection that stores a binder interface for a device-id service in its owner's c field
 * while bound and clears it on disconnect.
 */
package deviceid;

import binder.BinderInterface;
import binder.BinderWrapper;
import binder.ClickHandler;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.amap.api.col._3l.m8;

public final class DeviceIdServiceConnection implements ServiceConnection {

    public final m8 owner;

    public DeviceIdServiceConnection(m8 m8Var) {
        this.owner = m8Var;
    }

    @Override // android.content.ServiceConnection
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        m8 target = this.owner;
        int stubCode = ClickHandler.code;
        BinderInterface deviceIdInterface;
        // A null binder leaves c null, exactly as after a disconnect.
        if (service == null) {
            deviceIdInterface = null;
        } else {
            // Use the in-process interface if there is one, otherwise wrap the remote binder.
            IInterface localInterface = service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (localInterface != null && localInterface instanceof BinderInterface) {
                deviceIdInterface = (BinderInterface) localInterface;
            } else {
                // A binder from another process gets a BinderWrapper holding the remote IBinder,
                // so calls go through it.
                BinderWrapper wrapper = new BinderWrapper();
                wrapper.remote = service;
                deviceIdInterface = wrapper;
            }
        }
        target.c = deviceIdInterface;
        this.owner.getClass();
        this.owner.getClass();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // c stays null until the service connects again.
        this.owner.c = null;
        this.owner.getClass();
    }
}
