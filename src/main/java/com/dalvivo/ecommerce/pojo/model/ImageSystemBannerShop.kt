/*
 * Holds one banner image reference per language, which Gson fills from the vi, en and ko keys, and
 * parcels it as three plain strings. getImageByLanguage picks the string that matches the app
 * language. The Parcel constructor reads the strings in the order writeToParcel writes them.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage

data class ImageSystemBannerShop(
        @SerializedName("vi")
        var vi : String? = null,
        @SerializedName("en")
        var en : String? = null,
        @SerializedName("ko")
        var ko : String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * Korean maps to ko and English to en, and every other AppLanguage value falls back to vi. A
     * missing entry for the chosen language returns null instead of trying another language.
     */
    fun getImageByLanguage(appLanguage: AppLanguage) : String? {
        return when (appLanguage) {
            AppLanguage.KOREAN -> ko
            AppLanguage.ENGLISH -> en
            else -> vi
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vi)
        writeString(en)
        writeString(ko)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSystemBannerShop> = object : Parcelable.Creator<ImageSystemBannerShop> {
            override fun createFromParcel(source: Parcel): ImageSystemBannerShop = ImageSystemBannerShop(source)
            override fun newArray(size: Int): Array<ImageSystemBannerShop?> = arrayOfNulls(size)
        }
    }
}
