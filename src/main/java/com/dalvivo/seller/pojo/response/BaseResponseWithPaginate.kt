package com.dalvivo.seller.pojo.response

import com.dalvivo.seller.pojo.model.Paginate
import com.google.gson.annotations.SerializedName

/**
 * BaseResponse of a paged list, with the server's "paginate" block beside "data".
 */
class BaseResponseWithPaginate<T>(
    @SerializedName("paginate")
    val paginate: Paginate? = null
) : BaseResponse<T>()
