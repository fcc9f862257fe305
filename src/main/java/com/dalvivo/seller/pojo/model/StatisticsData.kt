/*
 * Holds seller statistics read from JSON with Gson: a General summary with one total, change type
 * and change percent per metric, plus a chart list of per-point metric values. Snake_case JSON
 * keys map to fields through SerializedName, and every field is nullable with a null default, so
 * absent keys stay null.
 */
package com.dalvivo.seller.pojo.model

import com.google.gson.annotations.SerializedName

class StatisticsData (
    val general: General? = null,
    val chart: List<ChartData>? = null
) {
    /**
     * One chart point; order, revenue and counts are Int here, while the matching summary totals
     * are Float.
     */
    class ChartData(
        val label: String? = null,
        val date: String? = null,
        val order: Int? = null,
        val revenue: Int? = null,
        @SerializedName("conversion_rate")
        val conversionRate: Float? = null,
        @SerializedName("revenue_per_order")
        val revenuePerOrder: Float? = null,
        @SerializedName("access_times")
        val accessTimes: Int? = null,
        val view: Int? = null,
        val ox: Int? = null
    )

    class General (
        val order: GeneralData? = null,
        val revenue: GeneralData? = null,
        @SerializedName("conversion_rate")
        val conversionRate: GeneralData? = null,
        @SerializedName("revenue_per_order")
        val revenuePerOrder: GeneralData? = null,
        @SerializedName("access_times")
        val accessTimes: GeneralData? = null,
        val view: GeneralData? = null
    ) {
        class GeneralData(
            val total: Float? = null,
            @SerializedName("change_type")
            val changeType: String? = null,
            @SerializedName("change_percent")
            val changePercent: String? = null
        ) {
            // Enum constant matching the raw change type, or null if none matches
            val changeType_2: ChangeTypeEnum?
                get() {
                    // Compares the raw string exactly, case included, so "UP" gives UP but "up" or
                    // a null changeType gives null.
                    for (cte in ChangeTypeEnum.values()) {
                        if (cte.value == changeType) return cte
                    }
                    return null
                }

            /**
             * Each value string equals its constant's name.
             */
            enum class ChangeTypeEnum(val value: String){
                UP("UP"),
                DOWN("DOWN"),
                EQUAL("EQUAL")
            }
        }
    }
}
