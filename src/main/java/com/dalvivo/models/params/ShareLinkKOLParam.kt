/*
 * Pairs a kolId string with an optional nested product. It writes the id as a string, then the
 * product through the CREATOR that @Parcelize generates, which it finds by reflection.
 */
package com.dalvivo.models.params

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ShareLinkKOLParam(
    @SerializedName("kolId")
    val kolId: String? = null,
    @SerializedName("product")
    val product: ProductShareLinkKOLParam? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(kolId)
        // writeTypedObject writes a presence flag before the object, so a null product can be
        // parcelled and readTypedObject returns null for it.
        writeTypedObject(product, flags)
    }

    @Parcelize
    data class ProductShareLinkKOLParam(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("description")
        val description: String? = null
    ) : Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLinkKOLParam> = object : Parcelable.Creator<ShareLinkKOLParam> {
            // The reflective lookup of the static CREATOR field runs again on every call.
            override fun createFromParcel(source: Parcel): ShareLinkKOLParam = ShareLinkKOLParam(
                source.readString(),
                source.readTypedObject(
                    // The CREATOR that @Parcelize generates is not visible to Kotlin sources.
                    @Suppress("UNCHECKED_CAST")
                    (ProductShareLinkKOLParam::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ProductShareLinkKOLParam>)
                )
            )
            override fun newArray(size: Int): Array<ShareLinkKOLParam?> = arrayOfNulls(size)
        }
    }
}
