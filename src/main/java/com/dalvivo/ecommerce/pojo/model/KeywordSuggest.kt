/*
 * Holds a keyword suggestion, with its id, count, keyword and shop id, which Gson parses and which
 * is passed between components as a Parcelable. Its fields are vals, so they are set once through
 * a constructor. The Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class KeywordSuggest(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("count_number")
    val countNumber: Int? = null,
    @SerializedName("keyword")
    val keyword: String? = null,
    @SerializedName("shop_id")
    val shopId: String? = null
) : Parcelable {
    /**
     * Only countNumber carries a flag. A count of 3 gives id, 1, 3, keyword, shopId, while a null
     * count gives id, 0, keyword, shopId.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    // The count is preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        val countNumber = countNumber
        if (countNumber == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(countNumber)
        }
        writeString(keyword)
        writeString(shopId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordSuggest> = object : Parcelable.Creator<KeywordSuggest> {
            override fun createFromParcel(source: Parcel): KeywordSuggest = KeywordSuggest(source)
            override fun newArray(size: Int): Array<KeywordSuggest?> = arrayOfNulls(size)
        }
    }
}
