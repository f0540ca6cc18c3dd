/*
 * Error case of RequestUiState that carries a message and prints it as Error(message=...).
 */
package app.state

data class RequestError(val message: String) : RequestUiState() {
    override fun toString(): String = "Error(message=$message)"
}
