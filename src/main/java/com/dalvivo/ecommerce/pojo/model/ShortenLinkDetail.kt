/*
 * Holds the details of a shortened link, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. The raw type string is classified by matching it
 * against the enum's type texts, and each constant also carries a short key. writeToParcel and
 * CREATOR move the seven strings in constructor order, so both must change together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShortenLinkDetail(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("shop_id") val shopId: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("referral_id") val referralId: String? = null,
    @SerializedName("order_room_id") val orderRoomId: String? = null,
    @SerializedName("title") val title: String? = null,
) : Parcelable {
    /**
     * Each constant pairs the type text matched against the type field with a short key.
     * SHOP_EXPLORE and SHOP both use the key s, and the type texts of TOP_PRODUCT and B_LOOK
     * differ from their constant names.
     */
    enum class TypeShortenLinkDetail(val typeShortenLink: String, val keyTypeShortenLink: String) {
        USER(typeShortenLink = "USER", keyTypeShortenLink = "u"),
        PRODUCT(typeShortenLink = "PRODUCT", keyTypeShortenLink = "p"),
        SHOP_EXPLORE(typeShortenLink = "SHOP EXPLORE", keyTypeShortenLink = "s"),
        SHOP(typeShortenLink = "SHOP", keyTypeShortenLink = "s"),
        BANNER_PRODUCT(typeShortenLink = "BANNER PRODUCT", keyTypeShortenLink = "bp"),
        BANNER_VOUCHER(typeShortenLink = "BANNER VOUCHER", keyTypeShortenLink = "bv"),
        BANNER(typeShortenLink = "BANNER", keyTypeShortenLink = "banner"),
        BANNER_COLLECTION(typeShortenLink = "BANNER COLLECTION", keyTypeShortenLink = "bc"),
        GROUP_BUY(typeShortenLink = "GROUP BUY", keyTypeShortenLink = "gb"),
        POST(typeShortenLink = "POST", keyTypeShortenLink = "post"),
        VOUCHER_SAVE(typeShortenLink = "VOUCHER SAVE", keyTypeShortenLink = "bs"),
        VOUCHER_BANNER(typeShortenLink = "VOUCHER BANNER", keyTypeShortenLink = "bn"),
        TOP_PRODUCT(typeShortenLink = "DEEPLINK CATEGORY", keyTypeShortenLink = "rating_product"),
        B_LOOK(typeShortenLink = "BLOG", keyTypeShortenLink = "bl"),
        COLLECTION(typeShortenLink = "COLLECTION", keyTypeShortenLink = "c")
    }

    /**
     * Scans the constants in declaration order and returns the one whose type text equals type
     * exactly, case included. For example, SHOP EXPLORE gives SHOP_EXPLORE, while shop or a null
     * type gives null.
     */
    fun getTypeShortenLinkDetail(): TypeShortenLinkDetail? {
        return TypeShortenLinkDetail.values().find {
            it.typeShortenLink == type
        }
    }

    /**
     * Repeats the lookup on every read. The JvmName lets Java call typeShortenLinkDetail() without
     * its getter clashing with getTypeShortenLinkDetail() on the JVM.
     */
    val typeShortenLinkDetail: TypeShortenLinkDetail?
        @JvmName("typeShortenLinkDetail") get() = getTypeShortenLinkDetail()

    /**
     * The write order must match the constructor argument order that createFromParcel reads back,
     * since parcel fields are read by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(shopId)
        dest.writeString(userId)
        dest.writeString(referralId)
        dest.writeString(orderRoomId)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortenLinkDetail> {
            override fun createFromParcel(parcel: Parcel): ShortenLinkDetail {
                return ShortenLinkDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShortenLinkDetail?> {
                return arrayOfNulls(size)
            }

        }
    }
}
