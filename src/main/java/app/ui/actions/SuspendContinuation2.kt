/*
 * Holds the continuation state for a suspended uploadChatPhoto call.
 */
package app.ui.actions

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField
    var context: Context? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * The result is stored and the sign bit of label is set before this object is passed back into
     * uploadChatPhoto.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return PhotoEditApi.uploadChatPhoto(null, null, null, null, this)
    }
}
