package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The vouchers one shop offers for the items of the cart.
 */
@Parcelize
class ShopVoucher(
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("vouchers")
    var vouchers: List<Voucher>? = null
) : Parcelable
