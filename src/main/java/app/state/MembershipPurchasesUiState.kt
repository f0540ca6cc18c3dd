/*
 * Immutable state for a paged list of membership purchases, with separate flags for the first load
 * and load-more.
 */
package app.state

import com.weather.react.data.model.MembershipPurchase
import com.weather.react.data.model.Pagination

data class MembershipPurchasesUiState(
  val memberships: List<MembershipPurchase> = emptyList(),
  val pagination: Pagination? = null,
  val isLoading: Boolean = false,
  val isLoadingMore: Boolean = false,
  val error: String? = null
)
