/*
 * Resumes SocialRequestRunner.loadByToken by keeping the delivered value, flagging label and
 * calling loadByToken again with this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [SocialRequestRunner.loadByToken] 的挂起续体 */
class LikeMomentContinuation(
    val actions: SocialRequestRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is added without disturbing the lower bits, so 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return actions.loadByToken(null, this)
    }
}
