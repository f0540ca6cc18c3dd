/*
 * Holds the membership purchase list state and a page counter. Pages load through
 * MembershipPurchasesLoader, which receives this view model so it can read and update both.
 * billingClient is the instance that OrderRepository.getInstance returns.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.OrderRepository
import app.state.MembershipPurchasesUiState
import app.state.MembershipPurchasesLoader

@StabilityInferred(parameters = 0)
class MembershipPurchasesViewModel : ViewModel() {
    val billingClient = OrderRepository.getInstance()
    val membershipState = MutableStateFlow(MembershipPurchasesUiState())
    val membership: StateFlow<MembershipPurchasesUiState> = membershipState.asStateFlow()

    var page = 1

    suspend fun fetchNextPage() = MembershipPurchasesLoader(this, 1).load()
}
