package com.weather.react

import android.app.Application
import ads.PushManager
import app.core.WxAuthHelper
import app.membership.WeChatPayHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import user.AppConstants

/** The app's Application: sets up at start what the code expects to find (the WeChat API, the app context). */
class DokkiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        WxAuthHelper.api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID)
        WeChatPayHelper.api = WxAuthHelper.api
        AppConstants.appContext = this
    }

    /** Starts the push SDKs: collects their device tokens. */
    fun initPushSdks() {
        PushManager.getInstance(this).fetchTokens()
    }

    companion object {
        /** The same placeholder id as WXPayEntryActivity's. */
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
