package com.dalvivo.ecommerce.pojo.response

import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.Paginate

/**
 * BaseResponse of a paged list, with the server's "paginate" block beside "data".
 */
class BaseWithPaginateResponse<T>(
    @SerializedName("paginate")
    val paginate: Paginate? = null
) : BaseResponse<T>()
