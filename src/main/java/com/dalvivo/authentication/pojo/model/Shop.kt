/*
 * Holds a shop record that Gson fills from JSON keys named in each SerializedName and that Android
 * passes between components as a Parcelable. writeToParcel writes fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Nullable numbers, booleans and
 * objects are preceded by an int presence flag, where 0 means null, while strings are written
 * directly. The nested RefundMoneyRegulations, ShippingMethod and User values are written inline
 * into the same parcel stream. Computed properties at the end map the raw shop_type and country
 * values onto enums.
 */
package com.dalvivo.authentication.pojo.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.R
import com.dalvivo.common.ext.getDefault
import java.util.Locale

/**
 * createFromParcel passes values to this constructor by position, so adding or reordering
 * parameters needs the same change in CREATOR and in writeToParcel.
 */
data class Shop(

    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("shop_type")
    var shopType: Int? = null,

    @SerializedName("createdAt")
    var createdAt: String? = null,

    @SerializedName("updatedAt")
    var updatedAt: String? = null,

    @SerializedName("refund_money_regulations")
    val refundMoneyRegulations: RefundMoneyRegulations? = null,

    @SerializedName("refund_money_mode")
    val refundMoneyMode: Boolean = false,

    @SerializedName("pause_mode")
    val pauseMode: Boolean = false,

    @SerializedName("follow_count")
    val followCount: Int? = null,

    @SerializedName("following_count")
    val followingCount: Int? = null,

    @SerializedName("rating")
    val rating: Double? = null,

    @SerializedName("is_live")
    val isLive: Boolean = false,

    @SerializedName("shipping_methods")
    var shippingMethods: MutableList<ShippingMethod>? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("is_approved")
    var isApproved: Boolean = false,

    @SerializedName("shorten_link")
    var shortenLink: String? = null,

    @SerializedName("avg_rating")
    var avgRating: Double? = null,

    @SerializedName("middle_banner")
    var middleBanner: String? = null

) : Parcelable {

    // value is compared with shopType by shopInfoType. Only an exact 0 selects PERSONAL.
    enum class ShopInfoType(val value: Int, @StringRes val nameRes: Int) {
        PERSONAL(0, R.string.personal),
        BUSINESS(1, R.string.business)
    }

    // value is matched against country, ignoring case, by shopLocationType. Any other country,
    // including null, resolves to TYPE_VIETNAM.
    enum class ShopLocationType(val value: String, @StringRes val nameRes: Int, @DrawableRes val drawableRes: Int) {
        TYPE_VIETNAM("VN", R.string.viet_nam, R.drawable.ic_vietnam_circle),
        TYPE_KOREA("KO", R.string.korea, R.drawable.ic_korea_circle)
    }


    class RefundMoneyRegulations(

        @SerializedName("refund_max")
        val refundMax: Long? = null,

        @SerializedName("regulations")
        val regulations: String? = null

    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<RefundMoneyRegulations> {
            /**
             * Reads a presence int, then reads the long only if that int is non-zero. For example,
             * refundMax 500 is stored as 1 then 500, and null is stored as just 0, with
             * regulations following either way.
             */
            override fun createFromParcel(parcel: Parcel): RefundMoneyRegulations =
                RefundMoneyRegulations(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<RefundMoneyRegulations?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * The write order here must stay in step with createFromParcel above, because Shop reads
         * these values inline from its own stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (refundMax == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeLong(refundMax)
            }
            parcel.writeString(regulations)
        }
    }

    data class ShippingMethod(

        @SerializedName("_id")
        var id: String? = null,

        @SerializedName("shipping_method_id")
        var shippingMethodId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("is_active")
        var isActive: Boolean? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("shipping_fee")
        var shippingFee: Long? = null,

        @SerializedName("name_query")
        var nameQuery: String? = null,

        @SerializedName("pick_address")
        var pickAddress: String? = null,

        @SerializedName("token")
        var token: String? = null

    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<ShippingMethod> {
            /**
             * Reads mirror writeToParcel: three strings, isActive as flag plus value, type,
             * shippingFee as flag plus long, then three strings.
             */
            override fun createFromParcel(parcel: Parcel): ShippingMethod = ShippingMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ShippingMethod?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(shippingMethodId)
            parcel.writeString(name)
            // Encodes the three states of isActive in two ints: null becomes 0, true becomes 1,1
            // and false becomes 1,0. The reader checks the first int before reading the second.
            if (isActive == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (isActive == true) 1 else 0)
            }
            parcel.writeString(type)
            // shippingFee is a var, so it is not smart-cast after the null check, and the non-null
            // assertion is needed to write it.
            if (shippingFee == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeLong(shippingFee!!)
            }
            parcel.writeString(nameQuery)
            parcel.writeString(pickAddress)
            parcel.writeString(token)
        }

        enum class ShippingMethodNameQuery(
            val value: String
        ) {
            GIAOHANGTIETKIEM("GIAOHANGTIETKIEM"),
            VIETTELPOST("VIETTELPOST"),
            GHN("GHN")
        }

        /**
         * Scans the enum entries and returns the first whose value equals nameQuery exactly,
         * including case. For example, "GHN" gives GHN, while "ghn", an unknown name or a null
         * nameQuery gives null.
         */
        val typeShippingMethodNameQuery: ShippingMethodNameQuery?
            get() {
                val listTypeShippingMethods = enumValues<ShippingMethodNameQuery>()
                listTypeShippingMethods.forEach { item ->
                    if (item.value == nameQuery) {
                        return item
                    }
                }
                return null
            }
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        /**
         * Each value is read in constructor order. For nullable non-string fields, the flag int is
         * consumed first, and the value is read only when that flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): Shop =
            Shop(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else RefundMoneyRegulations.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0, parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<ShippingMethod>().apply {
                    // The list is stored as a flag, then a count, then each element. An empty list
                    // comes back as an empty ArrayList rather than null, because its flag is 1 and
                    // its count is 0.
                    repeat(parcel.readInt()) { add(ShippingMethod.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Any mismatch between this order and createFromParcel shifts every later read, so both must
    // change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(description)
        parcel.writeString(userId)
        if (user == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The user is written inline, and the reader rebuilds it with User.CREATOR at this
            // same position. Its written layout must therefore be exactly what that creator reads.
            user?.writeToParcel(parcel, flags)
        }
        if (shopType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(shopType!!)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        if (refundMoneyRegulations == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            refundMoneyRegulations.writeToParcel(parcel, flags)
        }
        // Non-null booleans are written as a single 0 or 1 int with no presence flag, and the
        // reader takes them as readInt() != 0.
        parcel.writeInt(if (refundMoneyMode) 1 else 0)
        parcel.writeInt(if (pauseMode) 1 else 0)
        if (followCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(followCount)
        }
        if (followingCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(followingCount)
        }
        if (rating == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        parcel.writeInt(if (isLive) 1 else 0)
        if (shippingMethods == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The element count is written before the elements so that the reader knows how many
            // ShippingMethod records to read back.
            parcel.writeInt(shippingMethods!!.size)
            shippingMethods!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(country)
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeString(shortenLink)
        if (avgRating == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(avgRating!!)
        }
        parcel.writeString(middleBanner)
    }

    // Passes the user's best-seller flag, which is null when user is absent, through getDefault.
    val isBestSeller: Boolean
        get() = getDefault(user?.isBestSeller)

    // Any shopType other than 0, including null, yields BUSINESS. For example, 1 and 7 both give
    // BUSINESS.
    val shopInfoType: ShopInfoType
        get() = if (shopType == ShopInfoType.PERSONAL.value) ShopInfoType.PERSONAL else ShopInfoType.BUSINESS

    val shopLocationType: ShopLocationType
        get() {
            // Both sides are uppercased with Locale.ROOT so that the comparison does not depend on
            // the device locale's case rules. For example, "ko" and "Ko" both match "KO".
            val shopLocation = country?.toUpperCase(Locale.ROOT)
            val koreaLocation = ShopLocationType.TYPE_KOREA.value.toUpperCase(Locale.ROOT)
            // Only "KO" selects TYPE_KOREA. "VN", "KR", other codes and a null country all return
            // TYPE_VIETNAM.
            return if (shopLocation == koreaLocation) ShopLocationType.TYPE_KOREA
            else ShopLocationType.TYPE_VIETNAM
        }
}
