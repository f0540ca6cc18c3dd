/*
 * Supplies shared one-argument function objects whose invoke returns null whatever kind they were
 * built with.
 */
package ui.membership

import kotlin.jvm.internal.Lambda

class NullLambda(private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> null
        1 -> null
        2 -> null
        else -> null
    }

    companion object {
        /**
         * These are built once with the companion, so each getter below returns the same shared
         * object on every read.
         */
        val zeroInstance = NullLambda(0)
        val oneInstance = NullLambda(1)
        val twoInstance = NullLambda(2)
        val threeInstance = NullLambda(3)

        // The content types the lists name them by.
        val firstListContentType get() = zeroInstance
        val secondListContentType get() = oneInstance
        val adViewRecord get() = twoInstance
        val previewItem get() = threeInstance
    }
}
