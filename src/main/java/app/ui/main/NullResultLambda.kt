/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.ui.main

internal class NullResultLambda(val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
    companion object {
        val ZERO = NullResultLambda(0)
        val ONE = NullResultLambda(1)
        val TWO = NullResultLambda(2)
    }
}
