/*
 * Groups a category's optional localized name, its size attribute definitions and the size rows
 * being built, so the whole group can be sent as JSON and passed in a Parcel. The parcel holds a
 * presence flag and the name, then each list as a count followed by its items written inline. The
 * secondary constructor must read these back in exactly that order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.NameLocalized
import com.dalvivo.seller.pojo.model.size_chart.SizeChartAttribute
import kotlinx.parcelize.parcelableCreator

data class CreateSizeChartCategory(
    var name: NameLocalized? = null,
    @SerializedName("size_attributes")
    var sizeAttributes: List<SizeChartAttribute> = listOf(),
    val attributes: MutableList<CreateSizeChartAttribute> = mutableListOf()
) : Parcelable {
    /**
     * A flag of 0 means no name bytes follow. The SizeChartAttribute creator comes from
     * parcelableCreator, while the other two types use their own CREATOR fields.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else NameLocalized.CREATOR.createFromParcel(parcel),
        MutableList(parcel.readInt()) { parcelableCreator<SizeChartAttribute>().createFromParcel(parcel) },
        MutableList(parcel.readInt()) { CreateSizeChartAttribute.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the optional name follows
        name.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        // Each list is prefixed with its size so the reader knows how many items to build. For
        // example, two size attributes write 2 and then both items, and an empty list writes just
        // 0.
        parcel.writeInt(sizeAttributes.size)
        sizeAttributes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(attributes.size)
        attributes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateSizeChartCategory> {
            override fun createFromParcel(parcel: Parcel): CreateSizeChartCategory =
                CreateSizeChartCategory(parcel)

            override fun newArray(size: Int): Array<CreateSizeChartCategory?> =
                arrayOfNulls(size)
        }
    }
}
