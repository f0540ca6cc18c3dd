// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat counts as installed only when the
// device has the package com.tencent.mm (a test installs it through Robolectric's package manager).
// Installed, it answers every request as a user who backed out: sign-in cancelled, nothing paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode", STATE = "_wxapi_sendauth_resp_state";

    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            public int getWXAppSupportAPI() {
                // A fixed level whenever the package exists, unlike the real SDK, which reads it
                // from the installed WeChat.
                return isWXAppInstalled() ? 0x28000000 : 0;
            }

            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) return false;
                String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent answer = new Intent().setClassName(app, app.getPackageName() + entry)
                        .putExtra(TYPE, req.getType()).putExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req) answer.putExtra(STATE, ((SendAuth.Req) req).state);
                // Unlike the real SDK, which hands the request to WeChat, this starts the app's
                // own entry activity at once with a cancel answer.
                app.startActivity(answer);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(TYPE)) return false;
                final int type = intent.getIntExtra(TYPE, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.state = intent.getStringExtra(STATE);
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }

            public void detach() {
            }
        };
    }
}
