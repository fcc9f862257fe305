/*
 * Holds one product entry of a group-buy offer. It is filled from JSON through the Gson field
 * names and passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must move the fields in the same order. Nullable numbers, the compare price and the group list
 * each carry a 1/0 presence int ahead of their data, so adding, removing or reordering a field
 * means changing both methods together.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupBuyProduct(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("variant_quantity")
    var variantQuantity: Int? = null,
    @SerializedName("discount_type")
    var discountType: String? = null,
    @SerializedName("compare_price")
    var comparePrice: ComparePrice? = null,
    @SerializedName("product_info")
    var productInfo: Product? = null,
    @SerializedName("selected_variant_id")
    var selectedVariantId: List<String>? = null,
    @SerializedName("groups")
    var groups: List<Group>? = null
) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, and that
     * field is how the Parcelable framework finds this factory.
     */
    companion object CREATOR : Parcelable.Creator<GroupBuyProduct> {
        override fun createFromParcel(parcel: Parcel): GroupBuyProduct {
            val id = parcel.readString()
            val image = parcel.readString()
            // The first readInt is the presence flag, and the value is read only when the flag is
            // nonzero. So quantity 5 arrives as 1 then 5, while null arrives as a lone 0.
            val quantity = if (parcel.readInt() == 0) null else parcel.readInt()
            val variantQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
            val discountType = parcel.readString()
            val comparePrice = if (parcel.readInt() == 0) null else ComparePrice.createFromParcel(parcel)
            val productInfo = parcel.readParcelable<Product>(GroupBuyProduct::class.java.classLoader)
            val selectedVariantId = parcel.createStringArrayList()
            val groups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Group>(size).apply {
                    for (i in 0 until size) {
                        // getField looks up Group's public static CREATOR by reflection, so this
                        // throws at runtime if Group does not expose one.
                        add((Group::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Group)
                    }
                }
            }
            return GroupBuyProduct(id, image, quantity, variantQuantity, discountType, comparePrice, productInfo, selectedVariantId, groups)
        }

        override fun newArray(size: Int): Array<GroupBuyProduct?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        variantQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(discountType)
        comparePrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeParcelable also records the class name, which readParcelable then resolves with
        // this class's loader.
        parcel.writeParcelable(productInfo, flags)
        parcel.writeStringList(selectedVariantId)
        groups?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }
}
