/*
 * Runs one countdown tick on a shared Compose int state: it waits a second, then decrements, and
 * does nothing at zero.
 */
package app.auth

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val counter: MutableIntState
) {
    // 倒计时的一步：等待一秒后减一
    suspend operator fun invoke() {
        if (counter.intValue > 0) {
            delay(1000L)
            counter.intValue = counter.intValue - 1
        }
    }
}
