/*
 * Holds a shop-side review record: a status, the reasons chosen from ReasonReturn lists,
 * supporting images and a video, a note, a contact email and phone, and the time the seller
 * confirmed receipt. It is parcelled by hand. writeToParcel and createFromParcel walk the fields
 * in the same order, and the reason list is written inline in ReasonReturn's own parcel format.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopReview(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("reasons")
    var reasons: List<ReasonReturn>? = null,
    @SerializedName("images")
    var images: List<String>? = null,
    @SerializedName("video")
    var video: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone_number")
    var phone: String? = null,
    @SerializedName("seller_confirm_received_time")
    var sellerConfirmReceivedTime: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // Flag 0 keeps null distinct from an empty list. Otherwise the size is written, then each
        // reason inline with its own presence-flagged code and active values.
        if (reasons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reasons?.size ?: 0)
            reasons?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeStringList records null by itself and createStringArrayList reads that back, so
        // images needs no extra flag.
        dest.writeStringList(images)
        dest.writeString(video)
        dest.writeString(note)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(sellerConfirmReceivedTime)
    }

    companion object CREATOR : Parcelable.Creator<ShopReview> {
        override fun createFromParcel(parcel: Parcel): ShopReview {
            return ShopReview(
                status = parcel.readString(),
                reasons = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads exactly the size written; e.g. flag 1 and size 3 consume three
                    // ReasonReturn records before images, so any mismatch would shift every later
                    // field.
                    val size = parcel.readInt()
                    val list = arrayListOf<ReasonReturn>()
                    for (i in 0 until size) {
                        list.add(ReasonReturn.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                images = parcel.createStringArrayList(),
                video = parcel.readString(),
                note = parcel.readString(),
                email = parcel.readString(),
                phone = parcel.readString(),
                sellerConfirmReceivedTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopReview?> {
            return arrayOfNulls(size)
        }
    }
}
