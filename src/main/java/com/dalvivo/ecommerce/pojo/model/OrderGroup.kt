package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * What placing an order answers: the id of the group of per-shop orders, which the payment is
 * made for, and those orders.
 */
class OrderGroup(
    @SerializedName("group_order_id")
    val groupOrderId: String = "",
    @SerializedName("orders")
    val orders: List<Order>? = null
)
