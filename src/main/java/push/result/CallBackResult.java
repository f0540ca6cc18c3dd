/*
 * Holds the result of a push callback as public mutable fields: package, content, command,
 * response code and mini-program package. It reports type code 4105 and renders its fields as
 * text.
 */
package push.result;

import com.heytap.msp.push.mode.BaseMode;

public final class CallBackResult extends BaseMode {
    public String appPackage;
    public String content;
    public int command;
    public int responseCode;
    public String miniProgramPkg;

    @Override
    public int getType() {
        return 4105;
    }

    @Override
    public final String toString() {
        // Register ID and SDK version are fixed text 'null' in this prefix and are not read from
        // any field. The final helper call gets the closing brace, miniProgramPkg and the builder
        // to finish the string.
        StringBuilder sb = new StringBuilder("CallBackResult{, mRegisterID='null', mSdkVersion='null', mCommand=");
        sb.append(this.command);
        sb.append("', mContent='");
        sb.append(this.content);
        sb.append("', mAppPackage=");
        sb.append(this.appPackage);
        sb.append("', mResponseCode=");
        sb.append(this.responseCode);
        sb.append(", miniProgramPkg=");
        return androidx.collection.a_2.m('}', this.miniProgramPkg, sb);
    }
}
