/*
 * Resumes SocialRequestRunner.submitBatch by saving the resumed value, flagging label and
 * re-entering submitBatch with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [SocialRequestRunner.submitBatch] 的挂起续体 */
class ReportMomentContinuation(
    val actions: SocialRequestRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is set, so any value in the lower bits of label, e.g. 3, is kept as
        // Int.MIN_VALUE + 3.
        label = label or Int.MIN_VALUE
        return actions.submitBatch(null, null, null, null, null, null, this)
    }
}
