// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push), which no registry here serves: the
// device never registers with OPPO's push service, so there is no register id.
package com.heytap.msp.push;

public final class HeytapPushManager {
    public static String getRegisterID() {
        return null;
    }
}
