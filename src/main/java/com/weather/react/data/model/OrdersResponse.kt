/*
 * Wraps one page of orders together with its pagination details.
 */
package com.weather.react.data.model

data class OrdersResponse(
    val orders: List<Order>,
    val pagination: Pagination
)
