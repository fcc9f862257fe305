/*
 * Models one line of an order as received from JSON, with quantity, prices, variant, feedback,
 * group-buy and room data, and makes it Parcelable. writeToParcel lays the fields out in
 * declaration order. createFromParcel reads them back as constructor arguments, which Kotlin
 * evaluates left to right, so both sides walk the same sequence. Adding, removing or reordering a
 * field means changing both methods in step, or every later read is shifted.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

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
    @SerializedName("order_group_buy_price") var orderGroupBuyPrice:Long? = null,
    @SerializedName("order_group_buy_member") var orderGroupBuyMember: Int? = null,
    @SerializedName("order_room") var orderRoom: OrderRoom? = null,
    @SerializedName("has_promotion_system") val hasPromotionSystem: Boolean? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A var property cannot be smart-cast after a null check, so it is copied into a local
        // first. The same pattern repeats for each nullable field below.
        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        // A null list round-trips as null through writeStringList and createStringArrayList, so no
        // presence flag is needed here.
        parcel.writeStringList(images)
        parcel.writeString(orderId)
        parcel.writeString(productId)
        // Unlike the other nested objects, product goes through writeParcelable, which records its
        // class name. The matching readParcelable resolves that class with OrderItem's class
        // loader.
        parcel.writeParcelable(product, flags)
        val salePrice = this.salePrice
        if (salePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(salePrice)
        }
        val variant = this.variant
        if (variant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            variant.writeToParcel(parcel, flags)
        }
        val isFeedback = this.isFeedback
        if (isFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: null is 0, false is 1 then 0, and true is 1 then 1.
            parcel.writeInt(if (isFeedback) 1 else 0)
        }
        val feedback = this.feedback
        if (feedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feedback.writeToParcel(parcel, flags)
        }
        val orderGroupBuyPrice = this.orderGroupBuyPrice
        if (orderGroupBuyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderGroupBuyPrice)
        }
        val orderGroupBuyMember = this.orderGroupBuyMember
        if (orderGroupBuyMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderGroupBuyMember)
        }
        val orderRoom = this.orderRoom
        if (orderRoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderRoom.writeToParcel(parcel, flags)
        }
        val hasPromotionSystem = this.hasPromotionSystem
        if (hasPromotionSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPromotionSystem) 1 else 0)
        }
        // Timestamps are kept as raw strings and passed through unchanged.
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            // Each readInt() == 0 check consumes the presence flag before the value is read in the
            // same expression, so the order inside each argument matters as well as the argument
            // order. OrderRoom's creator is fetched reflectively from its static CREATOR field,
            // and its result is cast to OrderRoom.
            return OrderItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OrderItem::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else Variation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Feedback.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else (OrderRoom::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as OrderRoom,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Allocates an empty typed array that the Parcelable framework fills when it reads arrays
         * of OrderItem.
         */
        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }

}
