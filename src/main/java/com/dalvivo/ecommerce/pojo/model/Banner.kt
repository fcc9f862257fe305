/*
 * Holds a banner parsed by Gson from JSON keys and passes it between Android components as a
 * Parcelable. getImagesByLanguage and classifyType derive the image variant and the banner kind
 * from the raw fields. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back positionally in that same order, so the two must change
 * together. Nested lists and AdvanceActions are written and read by their own Parcelable
 * implementations.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage

class Banner(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("images")
    var images: List<SystemImagesBanner>? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("classify")
    var classify: String? = null,
    @SerializedName("vouchers")
    var vouchers: List<Voucher>? = null,
    @SerializedName("products")
    var products: List<Product>? = null,
    @SerializedName("promo_link")
    var promoLink: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("advance_actions")
    var advanceActions: AdvanceActions? = null,
    @SerializedName("top_shop")
    val topShop: List<TopShop>? = null,
    @SerializedName("shop_list")
    val shopList: List<Shop>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("shorten_link")
    val shortenLink: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("position")
    val position: String? = null,
) : Parcelable {

    /**
     * Maps KOREAN to "ko", ENGLISH to "en" and every other language to "vi". If no image has that
     * code, the first image is returned. It returns null when images is null or empty. For
     * example, KOREAN with images tagged [en, vi] returns the en entry.
     */
    fun getImagesByLanguage(appLanguage: AppLanguage): SystemImagesBanner? {
        val lang = when (appLanguage) {
            AppLanguage.KOREAN -> "ko"
            AppLanguage.ENGLISH -> "en"
            else -> "vi"
        }

        return images?.firstOrNull { it.lang == lang } ?: images?.firstOrNull()
    }

    /**
     * Compares classify against each listed enum value in turn. A null classify, an unknown string
     * and "best_sell", which has no branch here, all give TYPE_NONE. The value is recomputed on
     * every access, so it follows later changes to classify.
     */
    val classifyType get() = if(classify == BannerClassifyType.TYPE_LINK.value){
        BannerClassifyType.TYPE_LINK
    }else if(classify == BannerClassifyType.TYPE_REFERRAL.value){
        BannerClassifyType.TYPE_REFERRAL
    } else if(classify == BannerClassifyType.TYPE_PRODUCT.value){
        BannerClassifyType.TYPE_PRODUCT
    } else if(classify == BannerClassifyType.TYPE_VOUCHER.value){
        BannerClassifyType.TYPE_VOUCHER
    }else if(classify == BannerClassifyType.TYPE_TOP_SHOP.value){
        BannerClassifyType.TYPE_TOP_SHOP
    }else if(classify == BannerClassifyType.TYPE_SHOP_LIST.value){
        BannerClassifyType.TYPE_SHOP_LIST
    }else if(classify == BannerClassifyType.TYPE_SHOP_VIEW.value){
        BannerClassifyType.TYPE_SHOP_VIEW
    }else if(classify == BannerClassifyType.TYPE_CATEGORY_VIEW.value){
        BannerClassifyType.TYPE_CATEGORY_VIEW
    } else {
        BannerClassifyType.TYPE_NONE
    }

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
    private fun <T : Parcelable> Parcel.writeNullableList(list: List<T>?, flags: Int) {
        // Null writes only the 0 flag, so an empty list (flag 1, size 0) comes back as empty
        // rather than null.
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Each field has a fixed position, and createFromParcel reads them in this exact sequence.
     * Inserting or reordering a field here without mirroring it there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(image)
        writeNullableList(images, flags)
        writeString(shopId)
        writeString(classify)
        writeNullableList(vouchers, flags)
        writeNullableList(products, flags)
        writeString(promoLink)
        // The value is copied to a local because a var cannot be smart-cast. Null writes 0, true
        // writes 1,1 and false writes 1,0.
        val active = isActive
        if (active == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (active) 1 else 0)
        }
        writeString(startTime)
        writeString(endTime)
        val actions = advanceActions
        if (actions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            actions.writeToParcel(this, flags)
        }
        writeNullableList(topShop, flags)
        writeNullableList(shopList, flags)
        writeString(description)
        writeString(shortenLink)
        // With the same flag scheme, a priority of 0 is written as 1,0, so it is not confused with
        // an absent priority.
        val priorityValue = priority
        if (priorityValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(priorityValue)
        }
        writeString(position)
    }

    class Creator : Parcelable.Creator<Banner> {
        /**
         * Mirrors writeNullableList: it reads the flag, then the size, then builds that many
         * elements with creator from the current parcel position.
         */
        private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): List<T>? =
            if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<T>(size)
                repeat(size) { list.add(creator.createFromParcel(this)) }
                list
            }

        /**
         * Each inline if reads the presence flag and reads the value only when the flag is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Banner = Banner(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readNullableList(SystemImagesBanner.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readNullableList(Voucher.CREATOR),
            parcel.readNullableList(Product.CREATOR),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AdvanceActions.CREATOR.createFromParcel(parcel),
            parcel.readNullableList(TopShop.CREATOR),
            parcel.readNullableList(Shop.CREATOR),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }
}
