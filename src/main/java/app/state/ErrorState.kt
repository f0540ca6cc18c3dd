/*
 * Auth state holding an error message; toString prints it as Error(message=...).
 */
package app.state

/**
 * 错误状态
 */
data class ErrorState(val message: String) : AuthState() {
    override fun toString(): String = "Error(message=$message)"
}
