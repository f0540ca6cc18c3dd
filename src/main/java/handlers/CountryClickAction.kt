package handlers

import androidx.compose.runtime.MutableState
import app.region.Country

/**
 * A tap on a country row: [selectedState] takes [country] and [openState] turns false, closing the
 * picker. [kind] is the list (4 the region picker).
 */
class CountryClickAction(
    private val country: Country,
    private val selectedState: MutableState<*>,
    private val openState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selectedState as MutableState<Any?>).value = country
        (openState as MutableState<Any?>).value = false
    }
}
