/*
 * Holds one group-buy offer read from JSON through the Gson serialized names, and derives display
 * prices from it. When variants is null or empty, each method uses the group's own groupBuyPrice
 * and groupBuyPriceHidden. Otherwise it reads variant prices through groupVariants,
 * variationGroupMinPrice and variationGroupMaxPrice. A hidden price is a string shown with a " ₫"
 * suffix in place of PriceUtils formatting. Every getter recomputes from the mutable fields on
 * each call.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.PriceUtils
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties only, so the computed
 * getters below are not written to the parcel.
 */
@Parcelize
data class Group(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("discount")
        var discount: Long? = null,
        @SerializedName("group_buy_price")
        var groupBuyPrice: Long? = null,
        @SerializedName("group_buy_price_hidden")
        var groupBuyPriceHidden: String? = null,
        @SerializedName("variants")
        var variants: List<VariationGroup>? = null,

        @SerializedName("number_of_member")
        var numberOfMember: Int? = null
) : Parcelable {

    /**
     * With variants priced 300 and 120 this returns 120; a variant's null price is passed through
     * getDefault before comparing.
     */
    fun getMinGroupBuyPrice(): Long? {
        return if (groupVariants.isEmpty()) {
            groupBuyPrice
        } else {
            groupVariants.minOf { it.groupBuyPrice.getDefault() }
        }
    }

    /**
     * Gives the same result as getMinGroupBuyPrice and reads the numeric price, not the hidden
     * string.
     */
    fun getMinPriceGroupBuyHidden(): Long? {
        return if (groupVariants.isEmpty()) {
            groupBuyPrice
        } else {
            groupVariants.minOf { it.groupBuyPrice.getDefault() }
        }
    }

    /**
     * Variants priced 100 and 250 give convertLongToPrice(100) + " - " + convertLongToPrice(250);
     * if both cost 100, one price is shown.
     */
    fun getGroupBuyPrice_2(): String {
        return if (groupVariants.isEmpty()) {
            PriceUtils.convertLongToPrice(groupBuyPrice.getDefault())
        } else {
            // The list is non-empty here, so the cheapest and dearest variants exist and the safe
            // calls only guard their prices.
            val minPrice = variationGroupMinPrice?.groupBuyPrice.getDefault()
            val maxPrice = variationGroupMaxPrice?.groupBuyPrice.getDefault()
            if (minPrice == maxPrice) {
                PriceUtils.convertLongToPrice(minPrice)
            } else {
                String.format("%s - %s"
                        , PriceUtils.convertLongToPrice(minPrice)
                        , PriceUtils.convertLongToPrice(maxPrice))
            }
        }
    }

    /**
     * Shows a single price, not a range: the cheapest variant's hidden string with " ₫" when it
     * has one, else that variant's numeric price formatted.
     */
    fun getGroupBuyMinPriceHiddenFormat(): String {
        return if (groupVariants.isEmpty()) {
            // When set, the hidden string takes the place of the numeric price.
            if (groupBuyPriceHidden != null) {
                String.format("%s %s", groupBuyPriceHidden, "₫")
            } else {
                PriceUtils.convertLongToPrice(groupBuyPrice.getDefault())
            }
        } else {
            val minPrice = variationGroupMinPrice?.groupBuyPrice.getDefault()
            val maxPrice = variationGroupMaxPrice?.groupBuyPrice.getDefault()

            val minHiddenPrice = variationGroupMinPrice?.groupBuyPriceHidden
            val maxHiddenPrice = variationGroupMaxPrice?.groupBuyPriceHidden

            when {
                minPrice <= maxPrice -> {
                    minHiddenPrice?.let { String.format("%s %s", it, "₫") } ?: PriceUtils.convertLongToPrice(minPrice)
                }
                maxHiddenPrice != null -> {
                    String.format("%s %s", maxHiddenPrice, "₫")
                }
                else -> {
                    PriceUtils.convertLongToPrice(maxPrice)
                }
            }
        }
    }

    /**
     * Works like getGroupBuyPrice_2, but each end of the range prefers that variant's hidden
     * string.
     */
    fun getGroupBuyPriceHiddenFormat(): String {
        return if (groupVariants.isEmpty()) {
            if (groupBuyPriceHidden != null) {
                String.format("%s %s", groupBuyPriceHidden, "₫")
            } else {
                PriceUtils.convertLongToPrice(groupBuyPrice.getDefault())
            }
        } else {
            val minPrice = variationGroupMinPrice?.groupBuyPrice.getDefault()
            val maxPrice = variationGroupMaxPrice?.groupBuyPrice.getDefault()

            val minHiddenPrice = variationGroupMinPrice?.groupBuyPriceHidden
            val maxHiddenPrice = variationGroupMaxPrice?.groupBuyPriceHidden

            when {
                minPrice == maxPrice -> {
                    minHiddenPrice?.let { String.format("%s %s", it, "₫") } ?: PriceUtils.convertLongToPrice(minPrice)
                }
                else -> {
                    // Each end is chosen on its own, so a hidden min and an unhidden max give
                    // "hidden ₫ - formatted max".
                    String.format("%s - %s"
                            , minHiddenPrice?.let { String.format("%s %s", it, "₫") } ?: PriceUtils.convertLongToPrice(minPrice)
                            , maxHiddenPrice?.let { String.format("%s %s", it, "₫") } ?: PriceUtils.convertLongToPrice(maxPrice))
                }
            }
        }
    }

    /**
     * return min price variation or null
     * */
    val variationGroupMinPrice: VariationGroup?
        get() = groupVariants.minByOrNull { it.groupBuyPrice.getDefault() }

    /**
     * return max price variation or null
     * */
    val variationGroupMaxPrice: VariationGroup?
        get() = groupVariants.maxByOrNull { it.groupBuyPrice.getDefault() }

    /**
     * return variations of Group or emptyList()
     * */
    val groupVariants: List<VariationGroup>
        get() = variants ?: emptyList()
}
