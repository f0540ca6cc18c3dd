package app.state

/**
 * Sign-in state published by AuthViewModel. ErrorState is its error case.
 */
sealed class AuthState

object Idle : AuthState()

object AuthLoading : AuthState()

/** The verification code went out. */
object AuthStateCodeSent : AuthState()

data class SuccessResult<T>(val data: T) : AuthState()
