/*
 * A suspend function object that, when invoked, starts a ClaimRewardAction for one index as a new
 * coroutine and returns without waiting for it.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the reward action selected by index in the screen's coroutine scope
class ClaimRewardEffect(
    private val scope: CoroutineScope,
    private val context: Context,
    private val claimState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val continuation: Any?,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The job is launched in the stored scope rather than the coroutineScope argument, so its
        // lifetime follows that scope.
        scope.launch(block = ClaimRewardAction(context, claimState, statusState, index))
    }
}
