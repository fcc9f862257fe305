/*
 * Holds a product's feedback summary, filled by Gson from the JSON keys named in each annotation,
 * and passes it between Android components as a Parcelable. writeToParcel and createFromParcel
 * must handle the fields in the same order, because a Parcel holds bare values with no field
 * names. Each nullable field is preceded by a presence flag so that null survives the round trip.
 * Nested lists are written as a count followed by each element's own writeToParcel output, and
 * each element is read back through its class's CREATOR.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Feedbacks(@SerializedName("averageFeedbackRate") var averageFeedbackRate: Float? = null,
                @SerializedName("totalFeedback") var totalFeedback: Int? = null,
                @SerializedName("totalByMedia") var totalByMedia: Int? = null,
                @SerializedName("totalByComment") var totalByComment: Int? = null,
                @SerializedName("feedbackMedias") var feedbackMedias: MutableList<String>? = null,
                @SerializedName("totalByStar") var totalByStar: MutableList<TotalByStar>? = null,
                @SerializedName("satisfactionRate") var satisfactionRate: Float? = null,
                @SerializedName("feedbacks") var feedbacks: MutableList<Feedback>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is written as a flag and then the value if present, so the reader
        // can restore null instead of a default; for example, totalFeedback = 12 writes 1 then 12,
        // while null writes only 0.
        if (averageFeedbackRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageFeedbackRate!!)
        }
        if (totalFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalFeedback!!)
        }
        if (totalByMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalByMedia!!)
        }
        if (totalByComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalByComment!!)
        }
        // writeStringList records null itself, and createStringArrayList reads it back, so this
        // field has no separate flag.
        parcel.writeStringList(feedbackMedias)
        // The layout is the flag, then the element count, then each element's fields, so the
        // reader must consume exactly that many elements before it reaches satisfactionRate.
        if (totalByStar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalByStar!!.size)
            for (v in totalByStar!!) {
                v.writeToParcel(parcel, flags)
            }
        }
        if (satisfactionRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(satisfactionRate!!)
        }
        if (feedbacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedbacks!!.size)
            for (v in feedbacks!!) {
                v.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static field Android looks up when
     * it unmarshals this class.
     */
    companion object CREATOR : Parcelable.Creator<Feedbacks> {
        override fun createFromParcel(parcel: Parcel): Feedbacks {
            // Reads follow exactly the same order as writeToParcel; if either side reorders or
            // adds a field, every later read is shifted.
            var averageFeedbackRate: Float? = null
            if (parcel.readInt() != 0) {
                averageFeedbackRate = parcel.readFloat()
            }
            var totalFeedback: Int? = null
            if (parcel.readInt() != 0) {
                totalFeedback = parcel.readInt()
            }
            var totalByMedia: Int? = null
            if (parcel.readInt() != 0) {
                totalByMedia = parcel.readInt()
            }
            var totalByComment: Int? = null
            if (parcel.readInt() != 0) {
                totalByComment = parcel.readInt()
            }
            val feedbackMedias = parcel.createStringArrayList()
            var totalByStar: MutableList<TotalByStar>? = null
            if (parcel.readInt() != 0) {
                totalByStar = mutableListOf()
                // The count is read once, when the range is built and before any element is read,
                // so the loop runs that many times while the elements are consumed.
                for (i in 0 until parcel.readInt()) {
                    totalByStar.add(TotalByStar.CREATOR.createFromParcel(parcel))
                }
            }
            var satisfactionRate: Float? = null
            if (parcel.readInt() != 0) {
                satisfactionRate = parcel.readFloat()
            }
            var feedbacks: MutableList<Feedback>? = null
            if (parcel.readInt() != 0) {
                feedbacks = mutableListOf()
                for (i in 0 until parcel.readInt()) {
                    feedbacks.add(Feedback.CREATOR.createFromParcel(parcel))
                }
            }
            return Feedbacks(averageFeedbackRate, totalFeedback, totalByMedia, totalByComment, feedbackMedias, totalByStar, satisfactionRate, feedbacks)
        }

        override fun newArray(size: Int): Array<Feedbacks?> {
            return arrayOfNulls(size)
        }
    }
}
