/*
 * Holds a shop's ID, name, optional voucher preview and shipping methods, read by Gson from JSON
 * keys and Parcelable for passing between Android components.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewShopResponse(
    @SerializedName("shop_id")
    val shopId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("preview_voucher")
    val voucherPreview: VoucherPreview? = null,
    @SerializedName("shipping_methods")
    val shippingMethods: List<ShippingMethod>? = null
) : Parcelable
