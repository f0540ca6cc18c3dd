package app.state

/**
 * Load state of a list screen; Error is its failure case.
 */
sealed class AsyncState

object LoadingState : AsyncState()
