/*
 * Turns push register and unregister results into command messages. On a successful register, it
 * also updates the matching RegisterInfo, records it in the in-memory infos of OpenIdHolder and
 * saves a JSON copy to preferences under a per-app key. An entry is updated only if it is already
 * in hybridApps under the app key from the result, while the command message is created in every
 * case.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.fs;
import com.xiaomi.push.iv;
import com.xiaomi.push.jb;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import e1.AppConstants;
import y5.LogHelper;

public abstract class HybridPushRegistrar {
    /**
     * register only updates entries that are already here and never inserts one.
     */
    public static final HashMap hybridApps;

    static {
        hybridApps = new HashMap();
        new HashMap();
    }

    public static void register(Context context, iv result) {
        String appKey = result.c_3();
        // Only a result code of 0 updates and saves state; any other code still reaches the
        // command message below.
        if (result.a_7() == 0) {
            RegisterInfo registerInfo = (RegisterInfo) hybridApps.get(appKey);
            if (registerInfo != null) {
                registerInfo.regId = result.e_4;
                registerInfo.regSecret = result.f_3;
                registerInfo.serverUrl = com.xiaomi.push.h.a(registerInfo.context, registerInfo.context.getPackageName());
                registerInfo.pending = true;
                OpenIdHolder holder = OpenIdHolder.getInstance(context);
                ((HashMap) holder.infos).put(appKey, registerInfo);
                String str;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("appId", registerInfo.appId);
                    jSONObject.put("appToken", registerInfo.appToken);
                    jSONObject.put("regId", registerInfo.regId);
                    jSONObject.put("regSec", registerInfo.regSecret);
                    jSONObject.put("vName", registerInfo.serverUrl);
                    jSONObject.put("valid", registerInfo.pending);
                    jSONObject.put("paused", registerInfo.paused);
                    jSONObject.put("envType", registerInfo.errorCode);
                    jSONObject.put("regResource", registerInfo.deviceId);
                    // If building the JSON throws, str is null, and putString with null clears the
                    // saved key instead of leaving stale info.
                    str = jSONObject.toString();
                } catch (Throwable th) {
                    LogHelper.logThrowable(th);
                    str = null;
                }
                // Persist the updated hybrid app info
                String prefKey = androidx.activity.a_2.k("hybrid_app_info_", appKey);
                // commit() writes synchronously, so the info is saved before the command message
                // is created.
                OpenIdHolder.getPreferences((Context) holder.appContext).edit().putString(prefKey, str).commit();
            }
        }
        // The id list holds one entry when an id was returned; an empty id gives null rather than
        // an empty list.
        ArrayList arrayList = !TextUtils.isEmpty(result.e_4) ? new ArrayList() : null;
        if (arrayList != null) {
            arrayList.add(result.e_4);
        }
        AppConstants.createCommandMessage(fs.COMMAND_REGISTER.a_6, arrayList, result.a_8, result.d_4, null, null);
    }

    public static void unregister(jb unregisterResult) {
        // Unregister sends no id list, and calls a_6 on the result only after the command is
        // created.
        AppConstants.createCommandMessage(fs.COMMAND_UNREGISTER.a_6, null, unregisterResult.a_7, unregisterResult.d_4, null, null);
        unregisterResult.a_6();
    }
}
