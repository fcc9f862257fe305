/*
 * Holds a name in Vietnamese, English and Korean and picks the one for the app language. It is
 * parcelled by hand as three strings in vi, en, ko order, and the companion CREATOR reads them
 * back in that same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage

data class NameLocalized(
    @SerializedName("vi") var vi: String? = null,
    @SerializedName("en") var en: String? = null,
    @SerializedName("ko") var ko: String? = null
) : Parcelable {

    /**
     * Korean and English map to their own field; every other language falls back to vi. A missing
     * translation returns null, with no fallback to another language.
     */
    fun getNameByLocalized(appLanguage: AppLanguage): String? {
        return when (appLanguage) {
            AppLanguage.KOREAN -> ko
            AppLanguage.ENGLISH -> en
            else -> vi
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vi)
        parcel.writeString(en)
        parcel.writeString(ko)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NameLocalized> {
        override fun createFromParcel(parcel: Parcel): NameLocalized {
            return NameLocalized(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NameLocalized?> {
            return arrayOfNulls(size)
        }
    }

}
