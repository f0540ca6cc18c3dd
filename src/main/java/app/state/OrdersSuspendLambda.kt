/*
 * Loads orders for OrdersViewModel. A caseId of 0 appends the next page, and any other value
 * refreshes from page 1. Both paths set a loading flag in mutableState and call
 * orderApi.fetchOrders with 20 items per page. They then copy either the results or the error
 * message back into state. The page counter lives on the view model and is shared by both paths.
 */
package app.state

import com.weather.react.viewmodel.OrdersViewModel

class OrdersSuspendLambda(
    val caseId: Int,
  val viewModel: OrdersViewModel
) {
    suspend fun run() {
        when (caseId) {
            0 -> {
                run {
                    viewModel.mutableState.value = (viewModel.mutableState.value.copy(isLoadingMore = true))
                    // The counter is advanced before the request. With page at 2, this asks for
                    // page 3, and a failure at 105 sets it back to 2, so a retry asks for page 3
                    // again.
                    val page = ++viewModel.page
                    val result = viewModel.orderApi.fetchOrders(page = page, pageSize = 20)
                    if (result.isSuccess) {
                        val (list, pagination) = result.getOrThrow()
                        // New items are appended to the current list, not swapped in, so earlier
                        // pages stay visible.
                        viewModel.mutableState.value = (viewModel.mutableState.value.copy(orders = viewModel.mutableState.value.orders + list, pagination = pagination, isLoadingMore = false))
                    }
                    // A Result is either a success or a failure, so only one of the two updates
                    // runs.
                    result.exceptionOrNull()?.let { e ->
                        viewModel.mutableState.value = (viewModel.mutableState.value.copy(isLoadingMore = false, error = e.message))
                        viewModel.page--
                    }
                }
            }
            else -> {
                run {
                    // A refresh clears any earlier error, which load-more at 96 does not do.
                    viewModel.mutableState.value = (viewModel.mutableState.value.copy(isLoading = true, error = null))
                    // A refresh fetches page 1 and replaces the list instead of appending; the
                    // page counter restarts only with the list, so a failed refresh keeps both.
                    val result = viewModel.orderApi.fetchOrders(page = 1, pageSize = 20)
                    if (result.isSuccess) {
                        viewModel.page = 1
                        val (list, pagination) = result.getOrThrow()
                        viewModel.mutableState.value = (viewModel.mutableState.value.copy(orders = list, pagination = pagination, isLoading = false))
                    }
                    result.exceptionOrNull()?.let { e ->
                        viewModel.mutableState.value = (viewModel.mutableState.value.copy(isLoading = false, error = e.message))
                    }
                }
            }
        }
    }
}
