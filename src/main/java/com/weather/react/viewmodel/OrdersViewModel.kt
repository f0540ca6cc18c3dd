/*
 * Holds order list state in a state flow plus a page counter starting at 1; fetchNextPage suspends
 * while OrdersSuspendLambda runs against this view model, whose fields are public so it can reach
 * them.
 */
package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.OrderRepository
import app.state.OrdersUiState
import app.state.OrdersSuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrdersViewModel : ViewModel() {
    val orderApi = OrderRepository.getInstance()
    val mutableState = MutableStateFlow(OrdersUiState())
    val state: StateFlow<OrdersUiState> = mutableState.asStateFlow()
    var page = 1

    suspend fun fetchNextPage() = OrdersSuspendLambda(0, this).run()
}
