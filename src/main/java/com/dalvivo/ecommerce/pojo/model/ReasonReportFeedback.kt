/*
 * Feedback reason for Gson, with its id read from the "_id" key; isInputContent starts false.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

data class ReasonReportFeedback(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("isInputContent")
        var isInputContent: Boolean? = false,
        var content: String? = null
)
