/*
 * Holds a category record that Gson fills from the JSON keys in its SerializedName annotations,
 * and that can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order,
 * so the two must always be changed together. Strings rely on writeString, which handles null on
 * its own. The non-string nullables nameLocalized, isActive, priority and childs get an int flag
 * first. systemCategoryType turns the raw type string into an enum entry on every read.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SystemCategory(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("name_localized") var nameLocalized: NameLocalized? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("pdfAvatar") var pdfAvatar: String? = null,
    @SerializedName("is_active") var isActive: Boolean? = false,
    @SerializedName("priority") var priority: Int? = null,
    @SerializedName("permalink") var permalink: String? = null,
    @SerializedName("parent_id") var parentId: String? = null,
    @SerializedName("shop_id") val shopId: String? = null,
    @SerializedName("childs") var childs: MutableList<Category>? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
) : Parcelable {
    /**
     * Scans the enum on each access and compares strings case-sensitively, so "global" gives
     * GLOBAL while "Global", an unknown value or a null type gives null.
     */
    val systemCategoryType: SystemCategoryType?
    get() = SystemCategoryType.values().firstOrNull { it.value == type }

    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else NameLocalized.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Category.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        // The mutable properties are copied to locals so the null check smart-casts them and the
        // written value cannot change between check and write.
        val localized = nameLocalized
        if (localized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            localized.writeToParcel(parcel, flags)
        }
        parcel.writeString(avatar)
        parcel.writeString(pdfAvatar)
        val active = isActive
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is written as an int after its flag, so true becomes 1,1 and false
            // becomes 1,0. The reader treats any non-zero value as true.
            parcel.writeInt(if (active) 1 else 0)
        }
        val currentPriority = priority
        if (currentPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPriority)
        }
        parcel.writeString(permalink)
        parcel.writeString(parentId)
        parcel.writeString(shopId)
        val children = childs
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many Category entries
            // follow.
            parcel.writeInt(children.size)
            for (category in children) {
                category.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is the exact string that type must hold for the entry to match.
     */
    enum class SystemCategoryType(val value: String) {
        BEST_SELL("best_sell"),
        PROMOTION("promotion"),
        PRODUCT("product"),
        GLOBAL("global"),
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<SystemCategory> {
        override fun createFromParcel(parcel: Parcel): SystemCategory {
            return SystemCategory(parcel)
        }

        override fun newArray(size: Int): Array<SystemCategory?> {
            return arrayOfNulls(size)
        }
    }
}
