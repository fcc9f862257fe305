/*
 * Holds a report option's id, its content and whether the content is entered by input.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

data class Report(
    @SerializedName("_id")
    var id: String? = null,
    var content: String? = null,
    var isInputContent: Boolean = false
)
