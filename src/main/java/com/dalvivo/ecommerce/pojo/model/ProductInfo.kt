/*
 * Describes one product attribute, with its id, name, list of string values and optional
 * CategoryInfo, mapped by Gson and parceled for passing between components. The parcel order is
 * id, name, values, then a flag and the category. The constructor reads them in exactly that
 * order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductInfo(
        @SerializedName("category_info_id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("values")
        var values: List<String>? = null,
        @SerializedName("category_info")
        var categoryInfo: CategoryInfo? = null
) : Parcelable {
    /**
     * createStringArrayList pairs with writeStringList, so a null values list comes back as null.
     * The category is read only when its flag is non-zero.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.createStringArrayList(), if (parcel.readInt() == 0) null else CategoryInfo.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(values)
        // Copied to a local so the null check can smart-cast the mutable property.
        val categoryInfo = categoryInfo
        if (categoryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            return ProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
