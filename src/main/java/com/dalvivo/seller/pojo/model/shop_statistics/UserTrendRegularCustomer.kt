/*
 * Holds a user trend whose points pair a label with per-gender floats, which Gson fills from the
 * JSON keys in their SerializedName annotations.
 */
package com.dalvivo.seller.pojo.model.shop_statistics

import com.google.gson.annotations.SerializedName

class UserTrendRegularCustomer(
) : UserTrendStatistics<UserTrendRegularCustomer.UserTrendsData>() {

    class UserTrendsData(
        val label: String? = null,
        val value: GenderValue? = null
    ) {

        class GenderValue(
            @SerializedName("Nam")
            val male: Float? = null,
            @SerializedName("Nữ")
            val female: Float? = null,
            @SerializedName("Khác")
            val other: Float? = null
        )
    }
}
