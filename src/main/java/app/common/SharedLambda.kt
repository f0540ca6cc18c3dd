package app.common

import com.weather.react.data.model.AltaTro

/** Key of a brand list row: the brand's id. kind only tells the lists apart. */
class SharedLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as AltaTro).id
}
