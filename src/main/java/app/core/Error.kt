package app.core

/**
 * 授权失败
 *
 * @param message 错误信息
 */
data class Error(val message: String) : AuthResult()
