/*
 * Counts down once per second from the given value, publishing each remaining count above zero to
 * the manager's state flow as a Reconnecting state with the current retry count.
 */
package app.socket

import kotlinx.coroutines.delay

class ReconnectDelay(val maxAttempts: Int, val manager: SocketManager) {
    private var remaining = 0
    suspend fun run() {
        this@ReconnectDelay.remaining = this.maxAttempts
        var remaining = this@ReconnectDelay.remaining
        if (remaining <= 0) {
            return
        } else {
            delay(1000L)
        }
        while (true) {
            this@ReconnectDelay.remaining = remaining - 1
            remaining = this@ReconnectDelay.remaining
            // Starting from 3, the states published are 2 and 1; the step that reaches zero
            // returns without publishing.
            if (remaining > 0) {
                val current = manager.retryCount
                manager.stateFlow.value = Reconnecting(current, this@ReconnectDelay.remaining)
            }
            if (this@ReconnectDelay.remaining <= 0) {
                return
            }
            delay(1000L)
        }
    }
}
