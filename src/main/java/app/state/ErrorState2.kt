/*
 * Failure ActionResult whose toString prints as Error(message=...).
 */
package app.state

data class ErrorState2(val message: String) : ActionResult() {
    override fun toString(): String = "Error(message=$message)"
}
