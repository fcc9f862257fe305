/*
 * Holds two upload URLs that Gson maps from snake_case JSON keys, and parcels them by hand so they
 * can pass between Android components.
 */
package com.dalvivo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreSignedUrlS3Upload(
    @SerializedName("url_upload")
    val urlUpload: String? = null,
    @SerializedName("url_after_upload_success")
    val urlAfterUploadSuccess: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields in declaration order, and createFromParcel reads them in that same order.
     * A null URL survives the round trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(urlUpload)
        writeString(urlAfterUploadSuccess)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreSignedUrlS3Upload> = object : Parcelable.Creator<PreSignedUrlS3Upload> {
            override fun createFromParcel(source: Parcel): PreSignedUrlS3Upload = PreSignedUrlS3Upload(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<PreSignedUrlS3Upload?> = arrayOfNulls(size)
        }
    }
}
