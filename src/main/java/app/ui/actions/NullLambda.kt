/*
 * A one-argument function that returns null for any id. FIRST and SECOND are shared instances that
 * differ only in id.
 */
package app.ui.actions

import kotlin.jvm.internal.Lambda

/**
 * 始终返回 null 的单参数 Lambda
 */
class NullLambda(arity: Int, val id: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> null
        else -> null
    }

    companion object {
        val FIRST = NullLambda(1, 0)
        val SECOND = NullLambda(1, 1)
    }
}
