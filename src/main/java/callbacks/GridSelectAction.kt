package callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * A tap on a photo grid cell: [pageState] moves to [index] and [gridState] turns false, so the
 * pager opens on that photo. [kind] is the grid (3 the photo preview).
 */
class GridSelectAction(
    private val index: Int,
    private val kind: Int,
    private val pageState: MutableIntState,
    private val gridState: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        pageState.intValue = index
        (gridState as MutableState<Boolean>).value = false
    }
}
