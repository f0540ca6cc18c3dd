/*
 * Holds the app id, app token and registration results, and checks whether a stored registration
 * can be used for a given app id and token.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import logging.LogHelper;

public final class RegisterInfo {
    public String appId;
    public String appToken;
    public String regId;
    public String regSecret;
    public String detail;
    public String extra;
    public boolean enabled;
    public boolean paused;
    public int mode;
    public Context context;

    /**
     * Compares the fields with themselves, so only the regId and regSecret checks can fail.
     */
    public final boolean isValid() {
        return matches(this.appId, this.appToken);
    }

    /**
     * The check passes only when both ids match, treating two nulls as equal, and regId and
     * regSecret are neither null nor empty. For example, matching ids with an empty regSecret log
     * "register invalid, aid=true;atn=true;rid=true;rse=false" and return false.
     */
    public final boolean matches(String otherAppId, String otherAppToken) {
        boolean equals = TextUtils.equals(this.appId, otherAppId);
        boolean equals2 = TextUtils.equals(this.appToken, otherAppToken);
        boolean secretPresent = true;
        boolean hasRegId = !TextUtils.isEmpty(this.regId);
        boolean hasRegSecret = !TextUtils.isEmpty(this.regSecret);
        boolean valid = equals && equals2 && hasRegId && hasRegSecret;
        if (!valid) {
            StringBuilder sb = new StringBuilder("register invalid, aid=");
            sb.append(equals);
            sb.append(";atn=");
            sb.append(equals2);
            sb.append(";rid=");
            sb.append(hasRegId);
            sb.append(";rse=");
            // secretPresent ends up equal to hasRegSecret.
            if (!hasRegSecret) {
                secretPresent = false;
            }
            sb.append(secretPresent);
            LogHelper.warn(sb.toString());
        }
        return valid;
    }
}
