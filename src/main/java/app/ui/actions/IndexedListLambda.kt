package app.ui.actions

/**
 * contentType of a lazy list or grid built from a list: the type the selector gives the item at
 * the index. kind only tells the lists apart.
 */
class IndexedListLambda(
    private val items: List<*>,
    private val kind: Int,
    private val selector: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}

/** The name the route table's lists use for the same content type. */
typealias IndexedContentType = IndexedListLambda
