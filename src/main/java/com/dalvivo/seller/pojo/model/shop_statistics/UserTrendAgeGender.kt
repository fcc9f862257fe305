/*
 * Holds a user trend whose points pair a label with a float value.
 */
package com.dalvivo.seller.pojo.model.shop_statistics

class UserTrendAgeGender(
) : UserTrendStatistics<UserTrendAgeGender.UserTrendsData>() {

    class UserTrendsData(
        val label: String? = null,
        val value: Float? = null
    )
}
