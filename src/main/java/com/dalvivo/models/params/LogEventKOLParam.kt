/*
 * Describes one logged event as four optional strings under snake_case JSON keys, and parcels them
 * by hand in constructor order.
 */
package com.dalvivo.models.params

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogEventKOLParam(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("kol_id")
    val kolId: String? = null,
    @SerializedName("user_id")
    val userId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * createFromParcel reads the four strings in this same order, so any field added here must
     * also be read there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(platform)
        writeString(kolId)
        writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogEventKOLParam> = object : Parcelable.Creator<LogEventKOLParam> {
            override fun createFromParcel(source: Parcel): LogEventKOLParam = LogEventKOLParam(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<LogEventKOLParam?> = arrayOfNulls(size)
        }
    }

    /**
     * Each constant keeps its wire string in type. The type field above is a plain String and
     * accepts any value.
     */
    enum class LogEventKOLType constructor(val type: String) {
        NEW_ACCOUNT("new_account"),
        DOWNLOAD("download")
    }
}
