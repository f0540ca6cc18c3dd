// Stand-in for the OAID SDK's Xiaomi (10) and Meizu (9) id readers, merged by the shrinker under an
// AMap package (decompiled as com.amap.api.col._3l.s0_2), which no registry serves. The vendor's id
// service is not on this device, so there is no id.
package com.amap.api.col._3l;

import android.content.Context;
import app.oaid.OaidReader;

public final class s0_2 implements OaidReader {
    public final int kind;

    public s0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String readDeviceId(Context context) {
        return null;
    }
}
