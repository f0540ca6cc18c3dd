/*
 * Returns whatever IBinder is held in the public mutable field, which stays null until it is
 * assigned.
 */
package binder;

import android.os.IBinder;

public final class BinderWrapper implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
