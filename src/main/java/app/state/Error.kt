/*
 * A data class holding a failure message as one AsyncState case.
 */
package app.state

data class Error(val message: String) : AsyncState()
