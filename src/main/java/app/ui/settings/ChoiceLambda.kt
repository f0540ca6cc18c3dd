/*
 * Provides five prebuilt one-argument function objects that differ only in their variant number;
 * each ignores its argument and returns null for every variant.
 */
package app.ui.settings

import kotlin.jvm.internal.Lambda

/**
 * 忽略参数并始终返回 null 的单参数 lambda
 */
class ChoiceLambda(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The variant is read on each call, but every branch yields null, including values outside
        // 0 through 4.
        return when (variant) {
            0 -> null
            1 -> null
            2 -> null
            3 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val first = ChoiceLambda(1, 0)

        @JvmField
        val second = ChoiceLambda(1, 1)

        @JvmField
        val third = ChoiceLambda(1, 2)

        @JvmField
        val fourth = ChoiceLambda(1, 3)

        @JvmField
        val fifth = ChoiceLambda(1, 4)
    }
}
