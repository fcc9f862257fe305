/*
 * Groups an optional product id, referral id and order room id.
 */
package com.dalvivo.shared.models

data class ReferralGroupBuy(
    var productId: String? = null,
    var referralId: String? = null,
    var orderRoomId: String? = null,
)
