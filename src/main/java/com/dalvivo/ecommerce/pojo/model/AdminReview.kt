/*
 * Holds an admin review's status, reasons, images, video, note and time under Gson's JSON names,
 * and passes it through a Parcel with a hand-written layout. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Any new field must go into both at the same position, or every later field is
 * read from the wrong bytes.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdminReview(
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
        @SerializedName("time")
        var time: String? = null
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them. For reasons that is a
     * presence flag, then a count, then each item.
     */
    private constructor(p : Parcel) : this(
            p.readString(),
            if (p.readInt() == 0) null else arrayListOf<ReasonReturn>().apply {
                // The count written by writeToParcel sets how many ReasonReturn items are read.
                // Each item reads its own fields, so if ReasonReturn's read and write orders
                // differ, images, video, note and time are read from the wrong place.
                val size = p.readInt()
                repeat(size) {
                    add(ReasonReturn.CREATOR.createFromParcel(p))
                }
            },
            p.createStringArrayList(),
            p.readString(),
            p.readString(),
            p.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(status)
            // The 0/1 flag lets a null list and an empty list come back as they were sent.
            if (reasons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the items so the reader knows how many to read. For
                // example, two reasons write 1, then 2, then the two items.
                writeInt(reasons!!.size)
                reasons!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeStringList(images)
            writeString(video)
            writeString(note)
            writeString(time)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdminReview> = object : Parcelable.Creator<AdminReview> {

            override fun createFromParcel(source: Parcel): AdminReview = AdminReview(source)

            override fun newArray(size: Int): Array<AdminReview?> = arrayOfNulls(size)
        }
    }

}
