/*
 * Keeps pooled connections in a concurrent queue. acquireConnection locks each connection in turn
 * and attaches the call to the first one that passes the multiplexing and eligibility checks.
 * pruneConnections scans one connection's call references, logs and drops those whose call is
 * gone, and returns how many remain.
 */
package app.connection

import app.task.CleanupTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.Address
import okhttp3.Route
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.okHttpName
import okhttp3.internal.platform.Platform

class ConnectionPool(
  taskRunner: TaskRunner,
) {
  val keepAliveDurationNs = TimeUnit.MINUTES.toNanos(5)
  
  val cleanupQueue = taskRunner.newQueue()
  val cleanupTask = CleanupTask(this, "$okHttpName ConnectionPool")
  
  val connections = ConcurrentLinkedQueue<RealConnection>()
  
  fun acquireConnection(
    address: Address,
    call: RealCall,
    routes: ArrayList<Route>?,
    requireMultiplexed: Boolean,
  ): Boolean {
    // The queue's iterator is weakly consistent, so adds or removals during the loop don't throw;
    // an empty pool returns false.
    for (connection in connections) {
      synchronized(connection) {
        // return@synchronized only leaves the lock block and moves on to the next connection,
        // while return true leaves the function.
        if (requireMultiplexed && !connection.isMultiplexed) return@synchronized
        if (!connection.isEligible(address, routes)) return@synchronized
        call.acquireConnectionNoEvents(connection)
        return true
      }
    }
    return false
  }
  
  fun pruneConnections(
    connection: RealConnection,
    now: Long,
  ): Int {
    val references = connection.calls
    var i = 0
    
    while (i < references.size) {
      val reference = references[i]
      
      // The call is still running.
      if (reference.get() != null) {
        // Only live entries advance i, because removeAt shifts the next entry into slot i.
        i++
        continue
      }
      
      // We've discovered a leaked call. This is an application bug.
      val callReference = reference as RealCall.CallReference
      val message = "A connection to ${connection.route().address.url} was leaked. " +
          "Did you forget to close a response body?"
      Platform.get().logCloseableLeak(message, callReference.callStackTrace)
      
      references.removeAt(i)
      connection.noNewExchanges = true
      
      // If this was the last allocation, the connection is eligible for immediate eviction.
      if (references.isEmpty()) {
        // Backdates by the full five minutes: now = 400 s gives 100 s. A list that is already
        // empty skips the loop, and this line, and returns 0.
        connection.idleAtNs = now - keepAliveDurationNs
        return 0
      }
    }
    
    return references.size
  }
}
