/*
 * Turns an index into a call on one stored item: invoke reads items[page] and returns whatever
 * action returns for it. The selector picks a branch, but each of the twenty-one numbered branches
 * and the else branch do that same read and call, so any selector value, including one outside 0
 * to 20, gives identical results.
 */
package app.ui.actions

/** Looks up the item at the given index and passes it to [action]. */
private class CircleBackgroundContent(
    private val items: kotlin.collections.List<Any?>,
    private val selector: Int,
    private val action: (Any?) -> Any?,
) : (Int) -> Any? {

    /**
     * page must lie in 0 until items.size, or the list read throws IndexOutOfBoundsException
     * before action runs. For example, with three items, page 2 passes the third item to action
     * and page 3 throws.
     */
    override fun invoke(page: kotlin.Int): Any? {
        // The value of the when is the method's result, so a null item, or a null returned by
        // action, comes back as null.
        return when (selector) {
            0 -> {
                // The page is used unchanged as the list index, with no offset or wrapping.
                val idx = page
                val entity = items[idx]
                action(entity)
            }
            1 -> {
                val idx = page
                val media = items[idx]
                action(media)
            }
            2 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            3 -> {
                val idx = page
                val target = items[idx]
                action(target)
            }
            4 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            5 -> {
                val idx = page
                val author = items[idx]
                action(author)
            }
            6 -> {
                val idx = page
                val platform = items[idx]
                action(platform)
            }
            7 -> {
                val idx = page
                val account = items[idx]
                action(account)
            }
            8 -> {
                val idx = page
                val moment = items[idx]
                action(moment)
            }
            9 -> {
                val idx = page
                val post = items[idx]
                action(post)
            }
            10 -> {
                val idx = page
                val post = items[idx]
                action(post)
            }
            11 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            12 -> {
                val idx = page
                val slot = items[idx]
                action(slot)
            }
            13 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            14 -> {
                val idx = page
                val image = items[idx]
                action(image)
            }
            15 -> {
                val idx = page
                val share = items[idx]
                action(share)
            }
            16 -> {
                val idx = page
                val type = items[idx]
                action(type)
            }
            17 -> {
                val idx = page
                val playlist = items[idx]
                action(playlist)
            }
            18 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            19 -> {
                val idx = page
                val tab = items[idx]
                action(tab)
            }
            20 -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
            else -> {
                val idx = page
                val photo = items[idx]
                action(photo)
            }
        }
    }
}
