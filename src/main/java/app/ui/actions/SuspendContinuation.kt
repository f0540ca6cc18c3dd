/*
 * Holds resume state for a suspending call of decodeImageFromUri. When resumed, it stores the
 * result, flags itself and calls that function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var stateBits = 0

    override fun invokeSuspend(output: Result<Any?>): Any? {
        result = output.value
        // Sets the top bit and keeps the lower bits, so 1 becomes 0x80000001.
        stateBits = stateBits or Int.MIN_VALUE
        // Resumes the suspend function with this continuation as its state holder
        return (::decodeImageFromUri as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
