/*
 * Feeds a sequence the e of each l node in the channel's current state, whether that state is a
 * single l or a k1 list.
 */
package app.coroutine

import app.coroutine.k1
import app.coroutine.l
import app.coroutine.z1_2
import kotlin.sequences.SequenceScope

/**
 * 依次产出 channel 当前状态中各 l 节点的 e。
 */
class ChannelProducer(@JvmField val channel: z1_2) {

    suspend fun produce(scope: SequenceScope<Any?>) {
        val h = channel.H()

        when (h) {
            is l -> scope.yield(h.e)
            is k1 -> {
                // A null tail yields nothing; otherwise the walk starts at tail.e() and ends when
                // it comes back to the tail.
                val tail = h.b() ?: return
                var it = tail.e() as k6.m

                while (it != tail) {
                    if (it is l) {
                        scope.yield(it.e)
                    }
                    it = it.f()
                }
            }
        }
    }
}
