package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The "paginate" block of a paged list. randomNumber is present only when the call sent a
 * random_number (shuffled suggestions).
 */
class Paginate(
    @SerializedName("limit") var limit: Int? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("total_page") var totalPage: Int? = null,
    @SerializedName("total_record") var totalRecord: Int? = null,
    @SerializedName("random_number") var randomNumber: Int? = null
)
