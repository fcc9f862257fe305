package com.dalvivo.pojo.response

/**
 * The community server's envelope: {"success", "message", "data"}, and "code" when a call fails.
 * It is the same envelope as the commerce server's, so the services read it through that class.
 */
typealias Response<T> = com.dalvivo.ecommerce.pojo.response.BaseResponse<T>
