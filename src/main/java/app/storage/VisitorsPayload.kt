/*
 * Pairs a visitor list with optional stats so they are written as one JSON object. Because items
 * is untyped, Gson writes each element by its runtime class.
 */
package app.storage

import com.weather.react.data.model.VisitorStats

data class VisitorsPayload(
    val items: List<*>,
    val stats: VisitorStats?
)
