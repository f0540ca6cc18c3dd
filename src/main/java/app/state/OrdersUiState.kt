/*
 * Immutable state for the orders list, replaced through copy as pages load or fail.
 */
package app.state

import com.weather.react.data.model.Order
import com.weather.react.data.model.Pagination

data class OrdersUiState(
  val orders: List<Order> = emptyList(),
  val pagination: Pagination? = null,
  val isLoading: Boolean = false,
  val isLoadingMore: Boolean = false,
  val error: String? = null
)
