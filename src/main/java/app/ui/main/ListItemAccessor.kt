package app.ui.main

/**
 * Reads the item at the given index and yields null for it.
 */
internal class ListItemAccessor(
    private val source: List<*>,
    private val adapterType: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val idx = (p as Number).toInt()
        // Throws IndexOutOfBoundsException when idx is outside source's range.
        source[idx]
        return null
    }
}
