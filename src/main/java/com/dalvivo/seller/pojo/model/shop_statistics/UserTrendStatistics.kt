/*
 * Shared JSON shape for user trends: a trend_type plus typed data points.
 */
package com.dalvivo.seller.pojo.model.shop_statistics

import com.google.gson.annotations.SerializedName

abstract class UserTrendStatistics<T>(
    @SerializedName("trend_type")
    val trendType : String? = null,
    val data : List<T>? = null
)
