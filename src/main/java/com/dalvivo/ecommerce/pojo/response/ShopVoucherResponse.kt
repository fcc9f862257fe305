/*
 * Carries a shop's ID, name, avatar and vouchers, read by Gson from JSON keys, all nullable and
 * Parcelable for Android components.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.Voucher
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopVoucherResponse(
    @SerializedName("shop_id")
    val shopId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("vouchers")
    val vouchers: List<Voucher>? = null
) : Parcelable
