/*
 * Binder base class for the service interface, holding a zero constant that the proxy reads.
 */
package app.remote;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements LiquidApiService {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

}
