package app.state

/**
 * State of saving the incognito visit settings; ErrorState2 is its failure case.
 */
sealed class ActionResult

object SaveStarted : ActionResult()
