/*
 * Holds voucher-query inputs that Gson maps to snake_case JSON keys, and carries them between
 * Android components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: totalValue, shipping methods, payment method, shops, products,
 * categories, totalDiscountOfShop, then additional product info. Each nullable Long and the
 * AdditionalProductsInfo list is preceded by a 0/1 presence int. String lists rely on Parcel's own
 * null marker. CREATOR hands unparcelling to the Parcel constructor.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo

data class SystemVoucherParam(
    @SerializedName("total_value")
    var totalValue: Long? = null,
    @SerializedName("shipping_method")
    var shippingMethod: List<String>? = null,
    @SerializedName("payment_method")
    var paymentMethod: String? = null,
    @SerializedName("shops")
    var shops: List<String>? = null,
    @SerializedName("products")
    var products: List<String>? = null,
    @SerializedName("categories")
    var categories: List<String>? = null,
    @SerializedName("total_discount_of_shop")
    var totalDiscountOfShop: Long? = null,
    @SerializedName("additional_products_info")
    var additionalProductsInfo: List<AdditionalProductsInfo>? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // This count was written by writeToParcel right after the presence flag, and each
            // element is then decoded in sequence by AdditionalProductsInfo.CREATOR.
            val size = parcel.readInt()
            val list = ArrayList<AdditionalProductsInfo>(size)
            for (i in 0 until size) {
                list.add(AdditionalProductsInfo.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets Kotlin smart-cast it to a non-null Long for
        // writeLong.
        val totalValue = totalValue
        if (totalValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalValue)
        }
        parcel.writeStringList(shippingMethod)
        parcel.writeString(paymentMethod)
        parcel.writeStringList(shops)
        parcel.writeStringList(products)
        parcel.writeStringList(categories)
        val totalDiscountOfShop = totalDiscountOfShop
        if (totalDiscountOfShop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalDiscountOfShop)
        }
        val additionalProductsInfo = additionalProductsInfo
        if (additionalProductsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to decode. An empty
            // list writes flag 1 and size 0, so it comes back empty rather than null.
            parcel.writeInt(additionalProductsInfo.size)
            for (info in additionalProductsInfo) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemVoucherParam> {
        override fun createFromParcel(parcel: Parcel): SystemVoucherParam {
            return SystemVoucherParam(parcel)
        }

        /**
         * Returns a null-filled array for Parcel to fill when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<SystemVoucherParam?> {
            return arrayOfNulls(size)
        }
    }

}
