/*
 * Resumes MomentRepository.fetchMomentsRange: the resumed value is saved in result, label is
 * flagged, and fetchMomentsRange is re-entered with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [MomentRepository.fetchMomentsRange] 的挂起续体 */
class FetchUserMomentsContinuation(
    val repository: MomentRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets the top bit and preserves all the lower bits of label.
        label = label or Int.MIN_VALUE
        return `repository`.fetchMomentsRange(0, 0, this)
    }
}
