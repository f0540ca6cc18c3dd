/*
 * Runs a timed job chosen by kind: kinds 0 and 1 count a field of the phone-change state down by
 * the second, and any other kind waits and then calls connect on a SocketManager.
 */
package app.state

import app.socket.SocketManager
import com.weather.react.viewmodel.ChangePhoneViewModel
import kotlinx.coroutines.delay

class CountdownTask(
    private val kind: Int,
    private val seconds: Int,
    private val target: Any
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val vm = target as ChangePhoneViewModel
                // Writes 61 values, from 60 down to 0, with a one-second pause after each one
                // except the last; seconds is not read in this branch.
                for (i in 60 downTo 0) {
                    vm.changePhoneState.value =
                        vm.changePhoneState.value.copy(currentCountdown = i)
                    if (i > 0) delay(1000)
                }
            }
            1 -> {
                val vm = target as ChangePhoneViewModel
                for (i in 60 downTo 0) {
                    vm.changePhoneState.value =
                        vm.changePhoneState.value.copy(newCountdown = i)
                    if (i > 0) delay(1000)
                }
            }
            else -> {
                delay((seconds * 1000).toLong())
                (target as SocketManager).connect()
            }
        }
    }
}
