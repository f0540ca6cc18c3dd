/*
 * Client side of a Binder interface: it sends one string under transaction code 2 to the remote
 * object and reads back a list of strings. The remote field must be set before any call.
 */
package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceProxy implements LiquidApiService {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final ArrayList getDownloadItems(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.heytap.mcs.liquid.service.download.ILiquidApiService");
            obtain.writeString(str);
            if (!remote.transact(2, obtain, parcel, 0)) {
                // No default implementation is used when the call is not handled
                int zero = ServiceStub.ZERO;
            }
            // Rethrows any exception the remote side wrote into the reply, before the list is
            // read.
            parcel.readException();
            return parcel.createStringArrayList();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            parcel.recycle();
            obtain.recycle();
        }
    }

}
