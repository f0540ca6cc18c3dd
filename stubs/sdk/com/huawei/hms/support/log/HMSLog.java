// Stand-in for Huawei HMS's logger (com.huawei.hms.support.log.HMSLog), which no registry here serves.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
