// Stand-in for the OAID SDK's Nubia id reader (decompiled as com.amap.api.col._3l.c1_2), which no registry serves.
// The vendor's id service is not on this device, so there is no id.
package com.amap.api.col._3l;

import android.content.Context;
import app.oaid.OaidReader;

public final class c1_2 implements OaidReader {
    @Override
    public String readDeviceId(Context context) {
        return null;
    }
}
