package com.dalvivo.ecommerce.pojo.response

import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.Paginate

/**
 * Envelope of the suggested products: its "paginate" block also carries the "random_number" that
 * keeps the next pages in the same shuffled order.
 */
class ProductSuggestResponse<T>(
    @SerializedName("paginate")
    val paginate: Paginate? = null
) : BaseResponse<T>()
