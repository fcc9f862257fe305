package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The report a seller filed against a feedback, as the server keeps it.
 */
@Parcelize
data class ReportReturn(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("feedback_id") val feedbackId: String? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
) : Parcelable
