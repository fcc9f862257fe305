/*
 * Carries a shop's voucher details, mapped to JSON keys through Gson and passable between Android
 * components as a Parcelable.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties.
 */
@Parcelize
data class ShopVoucherParam(
    @SerializedName("shop_id")
    val shopId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("total_value")
    val totalValue: Long? = null,
    @SerializedName("products")
    val products: List<String>? = null,
): Parcelable
