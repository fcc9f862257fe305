/*
 * Models a look record parsed from JSON, with an id, template name, hashtags, text, images,
 * sections and two flags, and writes it to and reads it from an Android Parcel. The Parcel
 * constructor consumes values in exactly the order writeToParcel emits them, so adding or moving a
 * field means changing both places together. Nested HashTagDetail and Section entries are handled
 * by their own writeToParcel and CREATOR.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BLook(
    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("template_name")
    var templateName: String? = null,

    @SerializedName("hashtags")
    var hashtags: MutableList<HashTagDetail>? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("images")
    var images: MutableList<String>? = null,

    @SerializedName("sections")
    var sections: MutableList<Section>? = null,

    @SerializedName("is_active")
    var isActive: Boolean = false,

    @SerializedName("shorten_link")
    var shortenLink: String? = null,

    @SerializedName("is_bookmarked")
    var isBookmarked: Boolean = false,
) : Parcelable {
    // Lists are stored as a presence flag, then the size, then each element
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { HashTagDetail.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()?.toMutableList(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Section.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * Hashtags and sections get a 1/0 flag before the size, so an empty list (1, 0) comes back as
     * an empty list while null (0) comes back as null. For example, two hashtags write 1, 2, then
     * each entry's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(templateName)
        val hashtagList = hashtags
        if (hashtagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hashtagList.size)
            for (detail in hashtagList) {
                detail.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeString(description)
        // images relies on Parcel's own string-list encoding instead of a separate flag, which
        // matches createStringArrayList in the constructor.
        parcel.writeStringList(images)
        val sectionList = sections
        if (sectionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionList.size)
            for (section in sectionList) {
                section.writeToParcel(parcel, flags)
            }
        }
        // Booleans go out as 1 or 0, and the constructor treats any non-zero int as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(shortenLink)
        parcel.writeInt(if (isBookmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BLook> {
        override fun createFromParcel(parcel: Parcel): BLook {
            return BLook(parcel)
        }

        override fun newArray(size: Int): Array<BLook?> {
            return arrayOfNulls(size)
        }
    }
}
