/*
 * Checks in c that the channel state is still closedToken, returning null if so and k6.a_2.d_3 if
 * not; b then swaps the owner's slot from this object to a follow-up node.
 */
package app.coroutine

import app.coroutine.c2_2
import app.coroutine.k1
import app.coroutine.t1
import app.coroutine.z1_2

// 条件追加操作：仅当 channel 的当前状态仍为 closedToken 时才提交。
class SelectClause(
    @JvmField val switchNode: t1,
    @JvmField val channel: z1_2,
    @JvmField val closedToken: k1,
) : k6.b() {
    @JvmField var next: c2_2? = null

    override fun b(ownerObject: Any?, value: Any?) {
        val owner = ownerObject as k6.m
        val selected = value == null
        // A null value picks switchNode and, after the swap, hands it next; otherwise next
        // replaces this, and a null next leaves the slot untouched.
        val nextToActivate = if (selected) switchNode else next
        if (nextToActivate != null) {
            while (true) {
                if (k6.m.a.compareAndSet(owner, this, nextToActivate)) {
                    if (selected) {
                        switchNode.d(next!!)
                    }
                    return
                }
                // 若 CAS 失败且当前值已不是本对象，则直接返回。
                if (k6.m.a.get(owner) !== this) return
            }
        }
    }

    override fun c(affectedNode: Any?): k6.y_2? {
        affectedNode as k6.m
        if (channel.H() === closedToken) return null
        return k6.a_2.d_3
    }
}
