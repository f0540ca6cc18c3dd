package app.util

import app.core.ErrorMessageParser

/** The message to show for a failed call: the server's message when there is one, else [defaultMessage]. */
fun formatException(defaultMessage: String, e: Exception): String =
    ErrorMessageParser.getErrorMessage(defaultMessage, e)

fun Exception.formatException(defaultMessage: String): String =
    ErrorMessageParser.getErrorMessage(defaultMessage, this)

object ErrorMessages {
    fun withCause(defaultMessage: String, e: Exception): String =
        ErrorMessageParser.getErrorMessage(defaultMessage, e)
}
