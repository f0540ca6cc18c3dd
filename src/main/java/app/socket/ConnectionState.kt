package app.socket

sealed class ConnectionState

object Connected : ConnectionState()

object Connecting : ConnectionState()

object Disconnected : ConnectionState()

/** attempt: retry number; seconds: countdown until the next try. */
data class Reconnecting(val attempt: Int, val seconds: Int) : ConnectionState()
