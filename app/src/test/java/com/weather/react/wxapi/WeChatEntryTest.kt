/*
 * Robolectric tests that drive the WeChat SDK against a shadowed package manager and replay the
 * intent it starts into the app's entry activities. WeChat only counts as installed after
 * installWeChat registers its package, so without it the auth request is refused. Each test puts
 * the shared SDK instance into the helpers' static api fields before using them. clear resets the
 * api fields and the auth state after every test, so one test's api, auth state or callback does
 * not reach the next.
 */
package com.weather.react.wxapi

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.core.BindIdle
import app.core.PayResult2
import app.core.WxAuthHelper
import app.membership.WeChatPayHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat's answers come back through the app's entry activities to the waiting helpers. */
@RunWith(RobolectricTestRunner::class)
class WeChatEntryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The one SDK instance that both helpers are given in the tests.
     */
    private val api = WXAPIFactory.createWXAPI(app, "wx-test")

    private fun installWeChat() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    @After
    fun clear() {
        WxAuthHelper.api = null
        WxAuthHelper.resetState()
        WeChatPayHelper.api = null
    }

    @Test
    fun signInWithoutWeChatSendsNothing() {
        WxAuthHelper.api = api
        // No WeChat package is installed here, so the request returns false and no activity is
        // started.
        assertFalse(WxAuthHelper.sendAuthRequest("wechat_login_1"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancelledSignInComesBackAsBindIdle() {
        installWeChat()
        WxAuthHelper.api = api
        assertTrue(WxAuthHelper.sendAuthRequest("wechat_login_1"))
        // The intent the SDK sent toward WeChat is fed back to WXEntryActivity as WeChat's answer;
        // the test expects the auth state to end at BindIdle and the activity to finish.
        val answer = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, answer).create().get()
        assertEquals(BindIdle, WxAuthHelper.authStateFlow.value)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun payResultReachesTheWaitingCallbackOnce() {
        installWeChat()
        WeChatPayHelper.api = api
        val results = mutableListOf<PayResult2>()
        WeChatPayHelper.payCallback = { results += it }
        assertTrue(WeChatPayHelper.isWeChatInstalled(app))
        // Once WeChat is installed, an empty PayReq is enough for the SDK to start an intent that
        // can be replayed.
        assertTrue(api.sendReq(PayReq()))
        val answer = shadowOf(app).nextStartedActivity
        // The same answer is delivered twice. The expected single result with errCode -2, and the
        // callback left null, show it fires once and is then cleared.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).create()
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).create()
        assertEquals(listOf(PayResult2(errCode = -2, errMessage = "", isSuccess = false)), results)
        assertNull(WeChatPayHelper.payCallback)
    }
}
