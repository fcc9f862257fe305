/*
 * Holds one group-buy tier as Gson fields that also travel through a Parcel, plus price helpers on
 * top. The helpers reduce the variants' group prices to a minimum or maximum, and fall back to the
 * group's own groupBuyPrice when it has no variants. getMaxDiscountPrice caps the discount using
 * the product's pre-sale prices. groupId is kept only in memory, so a copy rebuilt from a Parcel
 * gets a fresh one.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Group(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("discount") var discount: Long? = null,
    @SerializedName("group_buy_price") var groupBuyPrice: Long? = null,
    @SerializedName("variants") var variants: List<VariationGroup>? = null,
    @SerializedName("number_of_member") var numberOfMember: Int? = null
) : Parcelable {
    companion object {
        const val MAX_DISCOUNT_PERCENT = 50L
        const val MIN_MEMBERS = 2
        const val MAX_MEMBERS = 10

        /**
         * Typed out rather than built from MIN_MEMBERS..MAX_MEMBERS, so it must be edited by hand
         * if those bounds change.
         */
        val LIST_MEMBERS_NUM = listOf(2, 3, 4, 5, 6, 7, 8, 9, 10)
    }

    /**
     * Tells apart the groups of one form on this device, new unsaved ones included; never sent.
     */
    @IgnoredOnParcel
    @Transient
    val groupId: String = UUID.randomUUID().toString()

    /**
     * getMinGroupBuyPrice() read as a property.
     */
    val minGroupBuyPrice: Long?
        @JvmName("minGroupBuyPriceValue") get() = getMinGroupBuyPrice()

    // Lowest pre-sale price of the product variants in this group, scaled by MAX_DISCOUNT_PERCENT
    fun getMaxDiscountPrice(product: Product): Long? {
        // With variants, only product variants whose id is among this group's variantIds count,
        // and a missing beforeSalePrice counts as 0; no match gives null. For example, a minimum
        // of 301 gives 301*50/100 = 150 after integer division.
        return if (!product.variants.isNullOrEmpty()) {
            val variantIds = variants?.map { it.variantId } ?: emptyList()
            product.variants?.filter {
                variantIds.contains(it.id)
            }?.map { it.beforeSalePrice ?: 0L }?.minOrNull()
        } else {
            product.beforeSalePrice ?: product.priceMinMax?.min
        }?.let {
            (it * MAX_DISCOUNT_PERCENT) / 100
        }
    }

    /**
     * Gives the same result as getMinGroupBuyPrice.
     */
    fun getMinPrice(): Long? {
        return if (variants.isNullOrEmpty())
            groupBuyPrice
        else
            variants?.minOf {
                it.groupBuyPrice.getDefault()
            }
    }

    fun getGroupVariants() = variants ?: emptyList()

    /**
     * On ties the first variant is kept; an empty list gives null.
     */
    fun getVariationGroupMinPrice() = getGroupVariants().minByOrNull {
        it.groupBuyPrice.getDefault()
    }

    fun getVariationGroupMaxPrice() = getGroupVariants().maxByOrNull {
        it.groupBuyPrice.getDefault()
    }

    fun getMinGroupBuyPrice(): Long? {
        return if (getGroupVariants().isEmpty())
            groupBuyPrice
        else
            getGroupVariants().minOf {
                it.groupBuyPrice.getDefault()
            }
    }
}
