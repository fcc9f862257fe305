/*
 * Reads one order line from JSON through Gson and passes it between Android components as a
 * Parcelable. It parcels itself as a single JSON string, so the nested types it holds are never
 * parcelled field by field.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One line of an order: the product and variant bought, how many, at what price, and the
 * group-buy room it was bought in.
 */
data class OrderItem(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("images") var images: List<String>? = null,
    @SerializedName("order_id") var orderId: String? = null,
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("product") var product: Product? = null,
    @SerializedName("sale_price") var salePrice: Long? = null,
    @SerializedName("variant") var variant: Variation? = null,
    @SerializedName("is_feedback") var isFeedback: Boolean? = null,
    @SerializedName("feedback") var feedback: Feedback? = null,
    @SerializedName("order_group_buy_price") var orderGroupBuyPrice: Long? = null,
    @SerializedName("order_group_buy_member") var orderGroupBuyMember: Int? = null,
    @SerializedName("order_room") var orderRoom: OrderRoom? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) : Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // toJson walks every field reflectively, nested product, variant, feedback and orderRoom
        // included, and uses the same @SerializedName keys that createFromParcel reads back.
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderItem> {
            // Reads the one string that writeToParcel wrote and lets Gson rebuild the whole
            // object, nested objects included, from it.
            override fun createFromParcel(parcel: Parcel): OrderItem =
                Gson().fromJson(parcel.readString(), OrderItem::class.java)

            override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
        }
    }
}
