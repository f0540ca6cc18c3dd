/*
 * Resumes MomentRepository.fetchMomentPage, storing the delivered value, flagging label and
 * re-entering fetchMomentPage with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [MomentRepository.fetchMomentPage] 的挂起续体 */
class FetchMomentsPageContinuation(
    val repository: MomentRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is switched on, e.g. a label of 0 becomes Int.MIN_VALUE with its lower
        // bits still zero.
        label = label or Int.MIN_VALUE
        return `repository`.fetchMomentPage(0, this)
    }
}
