/*
 * Keeps the first connect failure as its cause; lastConnectException starts equal to it and can be
 * reassigned only inside this class.
 */
package app.connection

import java.io.IOException

class RouteException(
  firstConnectException: IOException
) : RuntimeException(firstConnectException) {
  val firstConnectException: IOException = firstConnectException
  
  var lastConnectException: IOException = firstConnectException
    private set
}
