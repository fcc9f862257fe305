/*
 * Holds the shop details gathered while creating a shop. Gson maps it to and from JSON through the
 * SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: name, business flag, description,
 * categories, industry type, social channels, social link, then address. The nullable flag and the
 * address each get an int marker before them: 1 when a value follows and 0 when it is null.
 */
package com.dalvivo.ecommerce.module.shop.create

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShopInfo(
    @SerializedName("shop_name")
    var shopName: String? = null,

    @SerializedName("is_has_business")
    var isHasBusiness: Boolean? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("categories")
    var categories: MutableList<String> = arrayListOf(),

    @SerializedName("shop_industry_type")
    var shopIndustryType: String? = null,

    @SerializedName("social_business")
    var socialBusiness: MutableList<String> = arrayListOf(),

    @SerializedName("social_link_info")
    var socialLinkInfo: String? = null,

    @SerializedName("address")
    var address: ShopAddress? = ShopAddress()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ShopInfo> {
        override fun createFromParcel(parcel: Parcel): ShopInfo {
            // Reads each field in the order writeToParcel wrote it. For example, a false flag
            // arrives as 1 then 0, while a null flag is a single 0 with no second int to read.
            return ShopInfo(
                shopName = parcel.readString(),
                isHasBusiness = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,
                description = parcel.readString(),
                categories = parcel.createStringArrayList()!!,
                shopIndustryType = parcel.readString(),
                socialBusiness = parcel.createStringArrayList()!!,
                socialLinkInfo = parcel.readString(),
                address = if (parcel.readInt() == 0) null
                else ShopAddress.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShopInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopName)
        isHasBusiness?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        // These lists are non-null properties, so they are always written as lists, and the !! in
        // createFromParcel relies on that.
        parcel.writeStringList(categories)
        parcel.writeString(shopIndustryType)
        parcel.writeStringList(socialBusiness)
        parcel.writeString(socialLinkInfo)
        address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
