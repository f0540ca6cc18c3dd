/*
 * Connection state that carries the failure text to show the user.
 */
package app.socket

data class Failed(val error: String) : ConnectionState()
