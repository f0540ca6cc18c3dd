package app.core

/**
 * 授权成功
 *
 * @param code       授权 code
 * @param isLogin    是否为登录
 */
data class Success(val code: String, val isLogin: Boolean) : AuthResult()
