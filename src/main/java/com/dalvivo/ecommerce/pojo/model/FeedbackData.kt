package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A page of reviews with the summary of all of them (average, counts per star, with comments and
 * with media).
 */
@Parcelize
class FeedbackData(
    @SerializedName("generalFeedbackInfo")
    var generalFeedbackInfo: GeneralFeedbackInfo? = null,
    @SerializedName("feedbacks")
    var feedbacks: List<Feedback>? = null
) : Parcelable {

    @Parcelize
    class GeneralFeedbackInfo(
        @SerializedName("averageFeedbackRate")
        var averageFeedbackRate: Float? = null,
        @SerializedName("totalFeedback")
        var totalFeedback: Int? = null,
        @SerializedName("commentCount")
        var commentCount: Int? = null,
        @SerializedName("mediaCount")
        var mediaCount: Int? = null,
        @SerializedName("start1Count")
        var start1Count: Int? = null,
        @SerializedName("start2Count")
        var start2Count: Int? = null,
        @SerializedName("start3Count")
        var start3Count: Int? = null,
        @SerializedName("start4Count")
        var start4Count: Int? = null,
        @SerializedName("start5Count")
        var start5Count: Int? = null,
        @SerializedName("totalByStar")
        var totalByStar: List<TotalByStar>? = null
    ) : Parcelable {

        /**
         * The number of reviews with one star value; isAllStar marks the "all" filter entry, id
         * its place in the filter list.
         */
        @Parcelize
        class TotalByStar(
            @SerializedName("_id")
            var id: String? = null,
            @SerializedName("vote_star")
            var voteStar: String? = null,
            @SerializedName("total")
            var total: Int? = null,
            var isAllStar: Boolean = false,
            var isSelected: Boolean = false
        ) : Parcelable
    }
}
