/*
 * Receives WeChat SDK callbacks for sign-in. Each intent goes to the shared WxAuthHelper.api,
 * which calls back onReq or onResp. onResp turns an authorization response into a value on
 * WxAuthHelper.authStateFlow.
 */
package com.weather.react.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.AuthError
import app.core.AuthSuccess
import app.core.BindIdle
import app.core.WxAuthHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If handling the intent throws, the activity closes at once instead of waiting for a
        // callback.
        try {
            WxAuthHelper.api?.handleIntent(intent, this)
        } catch (e: Exception) {
            println("❌ 处理微信回调异常: ${e.message}")
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, because this activity can be
        // reused.
        setIntent(intent)
        WxAuthHelper.api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        println("🟢 微信请求: ${req?.type}")
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        println("🟢 微信响应: type=${resp?.type}, errCode=${resp?.errCode}")
        // Responses of other kinds skip the state update and only close the activity.
        if (resp is SendAuth.Resp) {
            val code = resp.code
            val state = resp.state
            val errCode = resp.errCode
            val authState = WxAuthHelper.authStateFlow
            println("🟢 微信授权回调: code=${code?.let { "***" }}, state=$state, errCode=$errCode")

            when (errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    if (code != null) {
                        // A state such as "wechat_login_x" marks a login; a null or any other
                        // state marks a bind.
                        val isLogin = state?.startsWith("wechat_login_") == true
                        authState.value = AuthSuccess(code, isLogin)
                    } else {
                        authState.value = AuthError("未获取到授权码")
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // Cancelling resets the state to idle, so a cancel is not reported as an
                    // error.
                    authState.value = BindIdle
                }
                else -> {
                    authState.value = AuthError("微信授权失败: $errCode")
                }
            }
        }
        // Every response closes the activity, whatever its kind or result.
        finish()
    }
}
