package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.OrderRepository
import app.state.OrdersSuspendLambda
import app.state.OrdersUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrdersViewModel : ViewModel() {
    val orderApi = OrderRepository.getInstance()
    /**
     * Starts with both nullable fields null, an empty list and both flags false.
     */
    val _state = MutableStateFlow(OrdersUiState())
    val state: StateFlow<OrdersUiState> = _state.asStateFlow()
    /**
     * Page numbering starts at 1.
     */
    var page = 1

    suspend fun fetchNextPage() = OrdersSuspendLambda(0, this).run()

    suspend fun refresh() = OrdersSuspendLambda(1, this).run()
}
