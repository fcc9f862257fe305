package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User

/**
 * A shop as the commerce screens show it: its owner (user), ratings, follow counts, banner and
 * a few of its products.
 */
class Shop(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("products")
    var products: List<Product>? = null,
    @SerializedName("rank_policy")
    var rankPolicy: RankPolicy? = null,
    @SerializedName("avg_rating")
    var avgRating: Float? = null,
    @SerializedName("chat_response_rate")
    var chatResponseRateValue: Int? = null,
    @SerializedName("follow_count")
    var followCountValue: Int? = null,
    @SerializedName("following_count")
    var followingCountValue: Int? = null,
    @SerializedName("is_follow")
    var isFollow: Boolean? = null,
    @SerializedName("system_banner")
    var systemBanner: SystemBannerShop? = null,
    @SerializedName("image_banner")
    var imageBanner: String? = null,
    @SerializedName("middle_banner")
    var middleBanner: String? = null,
    @SerializedName("shipping_method_default")
    var shippingMethodDefault: ShippingMethod? = null,
    @SerializedName("shipping_methods")
    var shippingMethods: List<ShippingMethod>? = null,
    @SerializedName("is_offline_7_days")
    @get:JvmName("getIsOffline7DaysValue")
    var isOffline7Days: Boolean? = null,
    @SerializedName("pause_mode")
    var pauseMode: Boolean? = null,
    @SerializedName("is_best_seller")
    var isBestSeller: Boolean? = null,
    @SerializedName("is_official")
    var isOfficial: Boolean? = null,
    @SerializedName("is_approved")
    var isApproved: Boolean? = null,
    @SerializedName("country")
    var country: String? = null
) : Parcelable {

    /**
     * The owner's id; shops are followed and chatted with through their owner.
     */
    val idUser: String?
        get() = user?.id ?: userId

    val userName: String?
        get() = user?.userName ?: name

    val userAvatar: String?
        get() = user?.avatar ?: avatar

    /**
     * The rating rounded to one decimal, 0 without ratings.
     */
    val averageRateShop: Float
        get() = Math.round((avgRating ?: 0f) * 10) / 10f

    val chatResponseRate: Int
        get() = chatResponseRateValue ?: 0

    val chatResponseRate_2: Int?
        get() = chatResponseRateValue

    val followCount: Int
        get() = followCountValue ?: 0

    val followCount_2: Int?
        get() = followCountValue

    val followingCount_2: Int?
        get() = followingCountValue

    val statusFollow: Boolean
        get() = isFollow ?: false

    val product: List<Product>
        get() = products.orEmpty()

    /**
     * Function form of the flag, for callers that ask the shop.
     */
    fun isOffline7Days(): Boolean? = isOffline7Days

    /**
     * Set after the user follows or unfollows the shop, keeping the shown count in step.
     */
    fun updateFollow(isFollowed: Boolean) {
        if (statusFollow != isFollowed) {
            followCountValue = (followCount + if (isFollowed) 1 else -1).coerceAtLeast(0)
        }
        isFollow = isFollowed
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shop> {
            override fun createFromParcel(parcel: Parcel): Shop =
                Gson().fromJson(parcel.readString(), Shop::class.java)

            override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
        }
    }
}

