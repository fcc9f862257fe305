/*
 * Holds optional user feedback list and single shop feedback for an order.
 */
package com.dalvivo.seller.pojo.model

class OrderReview(
    val userFeedbacks: List<Feedback>? = null,
    val shopFeedbacks: Feedback? = null
) {

}
