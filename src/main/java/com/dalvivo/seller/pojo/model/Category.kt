package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A category: of the shop (with its products) or of the system (with its child categories). The
 * keys are those the app sends when it creates one (CategoryRepository).
 */
class Category(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("parent_id")
    var parentId: String? = null,
    @SerializedName("childs")
    var childs: List<Category>? = null,
    @SerializedName("priority")
    var priority: Int? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("product_ids")
    var productIds: List<String>? = null,
    @SerializedName("products")
    var products: List<Product>? = null,
    @SerializedName("product_numbers")
    var productNumbers: Int? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    /** A row of the category picker for adding a category at its level, not a category. */
    var isAddCategory: Boolean = false,
    /** On an add row: the level already holds a category the user asked for and has not used. */
    var haveDefaultCategory: Boolean = false
) : Parcelable {

    /**
     * An add row that does not take a new category while the user's own one is pending.
     */
    val isStopAddCategory: Boolean
        get() = isAddCategory && haveDefaultCategory

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so nested childs and products survive.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category =
            Gson().fromJson(parcel.readString(), Category::class.java)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
