package app.ui.lists

/**
 * key of a lazy list or grid built from a list: the selector's key for the item at the index. A
 * two-argument selector (as itemsIndexed takes) also gets the index. kind only tells the lists apart.
 */
class IndexedItemKey(
    private val kind: Int,
    private val selector: Function<*>,
    private val items: List<*>,
) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any =
        if (selector is Function2<*, *, *>) (selector as (Int, Any?) -> Any)(index, items[index])
        else (selector as (Any?) -> Any)(items[index])
}
