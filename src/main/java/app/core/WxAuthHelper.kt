package app.core

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 微信授权辅助对象
 *
 * 职责：
 * 1. 封装微信 OAuth 授权请求
 * 2. 保存 state 值
 * 3. 通过 Flow 广播授权结果
 */
object WxAuthHelper {
    /** 微信 API 实例 */
    var api: IWXAPI? = null

    /** 最后的 state 值 */
    var lastState: String = ""

    /** 授权结果的 StateFlow */
    private val _authState = MutableStateFlow<AuthResult?>(null)

    /** 公开的授权状态流，供 Compose 层订阅 */
    val authStateFlow = _authState

    /**
     * 重置授权状态
     */
    fun resetState() {
        // StateFlow gives its latest value to each new collector, so an old result stays visible
        // until cleared.
        _authState.value = null
    }

    /**
     * 发送微信授权请求
     *
     * @return 是否成功发送请求到微信
     */
    fun sendAuthRequest(state: String): Boolean {
        // Returns false, sending nothing, when no API is set or WeChat is not installed.
        val api = api ?: return false
        if (!api.isWXAppInstalled) return false

        // 创建授权请求
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"  // 申明权限，可获取用户信息
            this.state = state
        }

        println("🟢 发起微信授权请求: state=$state")
        return this.api?.sendReq(req) ?: false
    }
}
