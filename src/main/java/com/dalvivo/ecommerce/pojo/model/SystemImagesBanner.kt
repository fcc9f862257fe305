/*
 * Holds banner image URLs for several slots plus a language, and exposes top, middle and detail
 * accessors that fall back to the mobile entry. The mobile entry is untyped, so it is parcelled
 * with writeValue and readValue, which record its runtime type alongside the value.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SystemImagesBanner(
        @SerializedName("top")
        private val _top: String? = null,
        @SerializedName("middle")
        private val _middle: String? = null,
        @SerializedName("detail")
        private val _detail: String? = null,
        @SerializedName("mobile")
        private val _mobile: Any? = null,
        @SerializedName("lang")
        var lang: String? = null
) : Parcelable {
    /**
     * Private, so only CREATOR builds an instance from a Parcel. The class loader lets readValue
     * rebuild the mobile value, and the read order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(SystemImagesBanner::class.java.classLoader),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(_top)
        writeString(_middle)
        writeString(_detail)
        writeValue(_mobile)
        writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each image falls back to the mobile image when it is a string
    val detail: String? get() {
        // With _detail null and _mobile "m.png" this gives "m.png", but a mobile value that is not
        // a String, such as a map, gives null instead of a cast failure.
        return (_detail ?: _mobile) as? String
    }

    val top: String? get() {
        return (_top ?: _mobile) as? String
    }

    val middle: String? get() {
        return (_middle ?: _mobile) as? String
    }

    companion object CREATOR : Parcelable.Creator<SystemImagesBanner> {
        override fun createFromParcel(parcel: Parcel): SystemImagesBanner {
            return SystemImagesBanner(parcel)
        }

        override fun newArray(size: Int): Array<SystemImagesBanner?> {
            return arrayOfNulls(size)
        }
    }
}
