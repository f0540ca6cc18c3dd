/*
 * Error case of ActionUiState that carries a message and prints it as Error(message=...).
 */
package app.state

data class ActionError(val message: String) : ActionUiState() {
    override fun toString(): String = "Error(message=$message)"
}
