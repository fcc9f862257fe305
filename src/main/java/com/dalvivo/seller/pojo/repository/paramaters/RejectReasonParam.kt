/*
 * Mutable state for approving or rejecting an order item: chosen ReasonReturn entries, image and
 * video lists, note and email, plus separate image and video temp path lists.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.dalvivo.seller.pojo.model.ReasonReturn

class RejectReasonParam(
    var isApproved: Boolean = false,
    var orderItemId: String? = null,
    var reasons: MutableList<ReasonReturn> = mutableListOf(),
    var images: MutableList<String> = mutableListOf(),
    var video: MutableList<String> = mutableListOf(),
    var note: String? = null,
    var email: String? = null,
    var imagePathTemp: MutableList<String> = mutableListOf(),
    var videoPathTemp: MutableList<String> = mutableListOf()
)
