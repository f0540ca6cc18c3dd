package app.ui.lists

/**
 * key of a lazy list or grid built from a list: the key the selector gives the item at the index.
 * kind only tells the lists apart. The selector must not give null (Compose needs a key).
 */
class IndexedItemKey(
    private val kind: Int,
    private val selector: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
