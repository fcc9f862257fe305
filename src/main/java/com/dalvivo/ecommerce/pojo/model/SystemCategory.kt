/*
 * Describes a category as sent by the server, including localized name, ordering priority and
 * nested child categories, and lets it travel between Android components as a Parcel.
 * writeToParcel and the Parcel constructor mirror each other field by field. Any field that is
 * added, removed or moved must change in both at the same place in the sequence. The
 * systemCategoryType property maps the raw type string onto the nested enum.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SystemCategory(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("name_localized")
        var nameLocalized: NameLocalized? = null,
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("pdfAvatar")
        var pdfAvatar: String? = null,
        @SerializedName("is_active")
        var isActive: Boolean? = false,
        @SerializedName("priority")
        var priority: Int? = null,
        @SerializedName("permalink")
        var permalink: String? = null,
        @SerializedName("parent_id")
        var parentId: String? = null,
        @SerializedName("shop_id")
        val shopId: String? = null,
        @SerializedName("childs")
        var childs: List<Category>? = null,
        @SerializedName("created_at")
        var createdAt: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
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
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Category.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Strings go out with writeString, which carries null itself, so only the localized name,
     * active flag, priority and child list get an extra presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        val localized = nameLocalized
        if (localized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            localized.writeToParcel(parcel, flags)
        }
        parcel.writeString(avatar)
        parcel.writeString(pdfAvatar)
        // Active is written as up to two ints, presence then value, so null, false and true come
        // out as 0, as 1 0 and as 1 1.
        val active = isActive
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        val categoryPriority = priority
        if (categoryPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryPriority)
        }
        parcel.writeString(permalink)
        parcel.writeString(parentId)
        parcel.writeString(shopId)
        val children = childs
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Children are written as a count followed by each Category in turn. The reader builds
            // a List of that size by parsing one Category per slot, so two children give 1, 2,
            // child, child.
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
     * Searches the enum values linearly and returns null when type is null or matches no value;
     * "shop_love" gives SHOP while "shop" gives null.
     */
    val systemCategoryType: SystemCategoryType?
        get() = SystemCategoryType.values().firstOrNull { it.value == type }

    companion object CREATOR : Parcelable.Creator<SystemCategory> {
        override fun createFromParcel(parcel: Parcel): SystemCategory {
            return SystemCategory(parcel)
        }

        override fun newArray(size: Int): Array<SystemCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each constant carries the exact string expected in the type field, which is what
     * systemCategoryType compares against. Renaming a constant is harmless, but changing its value
     * breaks matching.
     */
    enum class SystemCategoryType(val value: String){
        BEST_SELL("best_sell"),
        PROMOTION("promotion"),
        PRODUCT("product"),
        GLOBAL("global"),
        LATEST_PRODUCT("latest_product"),
        RATING_PRODUCT("rating_product"),
        FREE_SHIP_PRODUCT("freeship_product"),
        SHOP("shop_love"),
        BLOOK("blook")
    }
}
