/*
 * Receives WeChat Pay results. The activity builds its own IWXAPI and passes each intent to it.
 * onResp turns a pay response into a PayResult2 for WeChatPayHelper.payCallback.
 */
package com.weather.react.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.PayResult2
import app.membership.WeChatPayHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            // A failure while handling the intent closes the activity.
            e.printStackTrace()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching on destroy releases the API created in onCreate.
        api?.detach()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses become a result; any other response just closes the activity.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = resp.errCode
            val errStr = resp.errStr ?: ""
            println("🔵 WXPayEntryActivity.onResp: errCode=$errCode, errStr=$errStr")
            val result = PayResult2(
                errCode = errCode,
                errMessage = errStr,
                isSuccess = errCode == BaseResp.ErrCode.ERR_OK
            )
            println("🔵 handlePaymentResult: errCode=$errCode, errStr=$errStr")
            // The callback is cleared right after, so each registered callback fires once; with
            // none set, the result is only logged.
            WeChatPayHelper.payCallback?.invoke(result)
                ?: println("⚠️ 支付回调为空，无法处理结果")

            // 清除回调
            WeChatPayHelper.payCallback = null
        }
        finish()
    }

}
