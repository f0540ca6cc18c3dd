/*
 * Drives MomentRepository.unlikeMoment after a suspension by saving the resumed value and
 * re-entering unlikeMoment with this object passed as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [MomentRepository.unlikeMoment] 的挂起续体 */
class FetchFriendsMomentsContinuation(
    val repository: MomentRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit leaves the remaining bits of label unchanged, e.g. 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return `repository`.unlikeMoment(null, this)
    }
}
