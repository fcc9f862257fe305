/*
 * Combines a Product with its rank change for shop statistics, read from JSON by Gson. The parcel
 * constructor and writeToParcel share one field order. totalValue is never written, so a parcelled
 * copy always has it null.
 */
package com.dalvivo.seller.pojo.model.shop_statistics

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.pojo.model.Product

class ProductRankStatistics(
    @SerializedName("change_type")
    var changeType: String? = null,
    @SerializedName("change_percent")
    var changePercent: String? = null,
    @SerializedName("total_value")
    var totalValue: Long? = null
) :
    Product(), Parcelable {
    /**
     * Maps changeType to UP, DOWN or EQUAL by exact, case-sensitive match; anything else, such as
     * lowercase "up", gives null.
     */
    val changeType_2: ChangeTypeEnum?
        get() = ChangeTypeEnum.values().find { it.value == changeType }

    enum class ChangeTypeEnum(val value: String) {
        UP("UP"), DOWN("DOWN"), EQUAL("EQUAL")
    }

    // Only the change info and a few product fields travel through the parcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        null
    ) {
        // Reads id, name, images and salePrice after the two change strings, matching the
        // writeToParcel order; changing one side alone misaligns every later read.
        id = parcel.readString()
        name = parcel.readString()
        images = arrayListOf<String>().also {
            parcel.readStringList(it)
        }
        salePrice = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeType)
        parcel.writeString(changePercent)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(images)
        // writeLong takes a non-null long, so salePrice passes through getDefault first.
        parcel.writeLong(salePrice.getDefault())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductRankStatistics> {
        override fun createFromParcel(parcel: Parcel): ProductRankStatistics {
            return ProductRankStatistics(parcel)
        }

        override fun newArray(size: Int): Array<ProductRankStatistics?> {
            return arrayOfNulls(size)
        }
    }
}
