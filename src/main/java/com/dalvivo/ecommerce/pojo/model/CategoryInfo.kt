package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The category option a product value belongs to: its name and whether a value is required.
 */
data class CategoryInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("is_required") var isRequired: Boolean? = null
) : Parcelable {

    /**
     * name, then isRequired as 0/1 behind a presence flag; the CREATOR reads the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val isRequired = isRequired
        if (isRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequired) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryInfo> {
            override fun createFromParcel(parcel: Parcel): CategoryInfo = CategoryInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CategoryInfo?> = arrayOfNulls(size)
        }
    }
}
