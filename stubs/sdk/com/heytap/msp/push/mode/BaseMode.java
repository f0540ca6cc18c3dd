// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.mode.BaseMode): a pushed item, by type.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
