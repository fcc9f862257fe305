package com.dalvivo.seller.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * Paging block of a list response: page size, current page (from 1), page count and record count.
 */
data class Paginate(
    @SerializedName("limit") var limit: Int? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("total_page") var totalPage: Int? = null,
    @SerializedName("total_record") var totalRecord: Int? = null
)
