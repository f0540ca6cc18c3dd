/*
 * Loads membership pages of 20 items through the view model's billing client into its membership
 * state. Kind 0 restarts at page 1 and replaces the list. Any other kind advances the page counter
 * and appends the fetched page. Both kinds share the page counter, which lives on the view model.
 */
package app.state

import com.weather.react.viewmodel.MembershipPurchasesViewModel

internal class MembershipPurchasesLoader(
    private val viewModel: MembershipPurchasesViewModel,
    private val kind: Int
) {
    suspend fun load() {
        val state = viewModel.membershipState
        when (kind) {
            0 -> {
                // A fresh load clears the old error. On failure the previously loaded memberships
                // are kept, and only the loading flag and the error change.
                state.value = state.value.copy(isLoading = true, error = null)
                viewModel.page = 1
                // fold destructures the success value into memberships and pagination. On failure
                // it copies the throwable's message, which may be null, into error.
                viewModel.billingClient.fetchMembershipsPage(1, 20).fold(
                    onSuccess = { (memberships, pagination) ->
                        state.value = state.value.copy(
                            memberships = memberships,
                            pagination = pagination,
                            isLoading = false
                        )
                    },
                    onFailure = { error ->
                        state.value = state.value.copy(
                            isLoading = false,
                            error = error.message
                        )
                    }
                )
            }
            else -> {
                // This sets isLoadingMore rather than isLoading, so the first-page indicator stays
                // as it was.
                state.value = state.value.copy(isLoadingMore = true)
                // The counter moves before the request so that the next page is fetched, and it
                // moves back on failure. For example, from page 3 the request asks for page 4;
                // after an error the counter returns to 3, so a retry asks for page 4 again.
                viewModel.page++
                viewModel.billingClient.fetchMembershipsPage(
                    viewModel.page,
                    20
                )
                    .fold(
                        onSuccess = { (memberships, pagination) ->
                            state.value = state.value.copy(
                                memberships = state.value.memberships + memberships,
                                pagination = pagination,
                                isLoadingMore = false
                            )
                        },
                        onFailure = { error ->
                            state.value = state.value.copy(
                                isLoadingMore = false,
                                error = error.message
                            )
                            viewModel.page--
                        }
                    )
            }
        }
    }
}
