/*
 * Holds payment result fields parsed by Gson under the listed JSON keys, and moves them across
 * Android Parcels. writeToParcel writes requestId first, then errorCode as a flag with an optional
 * value, then the eight remaining strings in declaration order. Creator.createFromParcel reads
 * them back in exactly that order, so adding or moving a field means changing both sides together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MOMOPaymentMethod(
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("errorCode")
    val errorCode: Int? = null,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("localMessage")
    val localMessage: String? = null,
    @SerializedName("requestType")
    val requestType: String? = null,
    @SerializedName("payUrl")
    val payUrl: String? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("qrCodeUrl")
    val qrCodeUrl: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MOMOPaymentMethod> = Creator()
    }

    class Creator : Parcelable.Creator<MOMOPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): MOMOPaymentMethod {
            return MOMOPaymentMethod(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MOMOPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        // A nullable Int is written as a presence flag followed by its value
        val errorCode = errorCode
        // Without the flag, the reader could not tell a null errorCode from a real value, and
        // every later string would be read misaligned.
        if (errorCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errorCode)
        }
        dest.writeString(orderId)
        dest.writeString(message)
        dest.writeString(localMessage)
        dest.writeString(requestType)
        dest.writeString(payUrl)
        dest.writeString(signature)
        dest.writeString(qrCodeUrl)
        dest.writeString(deeplink)
    }
}
