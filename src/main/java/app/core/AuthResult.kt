/*
 * AuthSuccess and AuthError alias Success and Error; BindIdle means cancelled.
 */
package app.core

/** 微信授权结果 */
sealed class AuthResult

typealias AuthSuccess = Success

typealias AuthError = Error

/** 用户取消授权：回到未绑定的初始状态 */
object BindIdle : AuthResult()
