/*
 * Holds a feedback summary (average and satisfaction rates, counts, star breakdown, media strings
 * and individual feedback entries) filled by Gson through the SerializedName keys, and carries it
 * between Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Nested TotalByStar
 * and Feedback items are written and read by their own parcel code.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Feedbacks(

        @SerializedName("averageFeedbackRate")
        var averageFeedbackRate: Float? = null,

        @SerializedName("totalFeedback")
        var totalFeedback: Int? = null,

        @SerializedName("totalByMedia")
        var totalByMedia: Int? = null,

        @SerializedName("totalByComment")
        var totalByComment: Int? = null,

        @SerializedName("feedbackMedias")
        var feedbackMedias: List<String>? = null,

        @SerializedName("totalByStar")
        var totalByStar: List<TotalByStar>? = null,

        @SerializedName("satisfactionRate")
        var satisfactionRate: Float? = null,

        @SerializedName("feedbacks")
        var feedbacks: List<Feedback>? = null


) : Parcelable {
    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedbacks> = object : Parcelable.Creator<Feedbacks> {
            // Each nullable field is read as a presence int, where 0 means null, optionally
            // followed by its value, in the same order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Feedbacks = Feedbacks(
                    averageFeedbackRate = if (source.readInt() == 0) null else source.readFloat(),
                    totalFeedback = if (source.readInt() == 0) null else source.readInt(),
                    totalByMedia = if (source.readInt() == 0) null else source.readInt(),
                    totalByComment = if (source.readInt() == 0) null else source.readInt(),
                    feedbackMedias = source.createStringArrayList(),
                    totalByStar = if (source.readInt() == 0) null else source.readInt().let { size ->
                        ArrayList<TotalByStar>(size).apply { repeat(size) { add(TotalByStar.CREATOR.createFromParcel(source)) } }
                    },
                    satisfactionRate = if (source.readInt() == 0) null else source.readFloat(),
                    feedbacks = if (source.readInt() == 0) null else source.readInt().let { size ->
                        ArrayList<Feedback>(size).apply { repeat(size) { add(Feedback.CREATOR.createFromParcel(source)) } }
                    }
            )

            override fun newArray(size: Int): Array<Feedbacks?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (averageFeedbackRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(averageFeedbackRate!!)
        }
        if (totalFeedback == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalFeedback!!)
        }
        if (totalByMedia == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalByMedia!!)
        }
        if (totalByComment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalByComment!!)
        }
        // writeStringList encodes a null list itself, so no separate presence int is written.
        writeStringList(feedbackMedias)
        if (totalByStar == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalByStar!!.size)
            totalByStar?.forEach { it.writeToParcel(this, flags) }
        }
        if (satisfactionRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(satisfactionRate!!)
        }
        if (feedbacks == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(feedbacks!!.size)
            feedbacks?.forEach { it.writeToParcel(this, flags) }
        }

        // with returns its last expression, so Unit makes the body match the Unit return type of
        // writeToParcel.
        Unit
    }
}
