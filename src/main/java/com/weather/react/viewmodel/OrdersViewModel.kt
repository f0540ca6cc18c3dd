package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.OrderRepository
import app.state.OrdersUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrdersViewModel : ViewModel() {
    private val orderApi = OrderRepository.getInstance()
    /**
     * Starts with both nullable fields null, an empty list and both flags false.
     */
    private val _state = MutableStateFlow(OrdersUiState(null, null, emptyList(), false, false))
    val state: StateFlow<OrdersUiState> = _state.asStateFlow()
    /**
     * Page numbering starts at 1.
     */
    private var page = 1
}
