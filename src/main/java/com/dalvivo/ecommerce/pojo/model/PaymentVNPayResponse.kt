package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * Holds a payment result that Gson reads from the keys vnp_TransactionStatus, vnp_Message and
 * deeplink; any absent key leaves null.
 */
data class PaymentVNPayResponse(
        @SerializedName("vnp_TransactionStatus")
        val vnpTransactionStatus: String? = null,
        @SerializedName("vnp_Message")
        val vnpMessage: String? = null,
        @SerializedName("deeplink")
        val deeplink: String? = null
)
