/*
 * Returns an item's id: the Profile id when kind is 0 and the MomentInteraction id for any other
 * kind.
 */
package app.ui.main

import com.weather.react.data.model.MomentInteraction
import com.weather.react.data.model.Profile

class ItemIdKey(private val kind: Int) : Function2<Int, Any?, Any> {
    /**
     * index is ignored, and an item of the other type, or null, makes the cast throw.
     */
    override fun invoke(index: Int, item: Any?): Any {
        return when (kind) {
            0 -> (item as Profile).id
            else -> (item as MomentInteraction).id
        }
    }
}
