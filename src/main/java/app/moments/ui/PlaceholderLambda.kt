/*
 * Function objects that ignore their input and always return null. The four shared instances
 * differ only in a variant that invoke never reads.
 */
package app.moments.ui

/**
 * 始终返回 null 的 lambda。
 */
class PlaceholderLambda(private val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return null
    }

    companion object {
        val VARIANT_0 = PlaceholderLambda(0)
        val VARIANT_1 = PlaceholderLambda(1)
        val VARIANT_2 = PlaceholderLambda(2)
        val VARIANT_3 = PlaceholderLambda(3)
        /**
         * These accessors hand back the same shared instances each time.
         */
        val comment get() = VARIANT_0
        val gridContentType get() = VARIANT_1
        val defaultContentType get() = VARIANT_2
    }
}
