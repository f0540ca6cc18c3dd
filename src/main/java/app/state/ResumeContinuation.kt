/*
 * Continuation that resumes a ChatDetailCollector. On resume it stores the result value, flags
 * label and re-enters owner.execute with itself. The suppressions let it extend the
 * library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val owner: ChatDetailCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var collector: ChatDetailCollector? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells execute that it is being resumed
        label = label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
