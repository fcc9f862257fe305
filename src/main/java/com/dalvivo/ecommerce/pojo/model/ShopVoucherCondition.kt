package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import kotlinx.parcelize.Parcelize

/**
 * The body asking which vouchers of the given shops apply to what is being bought.
 */
@Parcelize
class ShopVoucherCondition(
    @SerializedName("list_shops")
    var listShops: List<ShopVoucherParam>? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName("shipping_methods")
    var shippingMethods: List<String>? = null
) : Parcelable
