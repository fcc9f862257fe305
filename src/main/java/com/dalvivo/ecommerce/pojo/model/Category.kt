/*
 * Describes a category with Gson field names and parcels it as a single JSON string of the whole
 * object. CREATOR rebuilds the object from that string with a new Gson instance. Any field that
 * Gson serializes, including the nested NameLocalized, goes through the parcel without being
 * listed here.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A product category, of the system or of one shop (then with its product count).
 */
class Category(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("name_localized")
    var nameLocalized: NameLocalized? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("product_numbers")
    var productNumbers: Int? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("parent_id")
    var parentId: String? = null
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
        val CREATOR = object : Parcelable.Creator<Category> {
            // Reads the one string that writeToParcel wrote; Gson then fills the fields by their
            // SerializedName keys.
            override fun createFromParcel(parcel: Parcel): Category =
                Gson().fromJson(parcel.readString(), Category::class.java)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
