/*
 * Carries a rejection's integer reason codes, image and video lists, note and email under the JSON
 * keys shown, each nullable and reassignable.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName

data class RejectReason (

    @SerializedName("reasons")
    var reasons: List<Int>? = null,
    @SerializedName("images")
    var images: List<String>? = null,
    @SerializedName("video")
    var video: List<String>? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("email")
    var email: String? = null

)
