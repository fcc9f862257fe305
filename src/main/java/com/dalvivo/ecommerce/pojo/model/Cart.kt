package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.response.VoucherPreview

/**
 * The part of the cart (or checkout) that belongs to one shop: its items, shipping choice and
 * fee, the shop voucher applied, and the totals the server computed.
 */
class Cart(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("items")
    var items: List<ItemCart>? = null,
    @SerializedName("shipping_method")
    var shippingMethod: ShippingMethod? = null,
    @SerializedName("shipping_methods")
    var shippingMethods: List<ShippingMethod>? = null,
    @SerializedName("shipping")
    var shipping: Shipping? = null,
    @SerializedName("shipping_fee")
    var shippingFee: Long? = null,
    @SerializedName("shipping_fee_discount")
    var shippingFeeDiscount: Long? = null,
    @SerializedName("shop_merchandise_total")
    var shopMerchandiseTotal: Long? = null,
    @SerializedName("shop_total")
    var shopTotal: Long? = null,
    @SerializedName("voucher")
    var voucher: Voucher? = null,
    @SerializedName("voucher_preview")
    var voucherPreview: VoucherPreview? = null,
    @SerializedName("note")
    var note: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart =
                Gson().fromJson(parcel.readString(), Cart::class.java)

            override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
        }
    }
}
