/*
 * Wraps one shipping status text, filled by Gson from the JSON key textStatus and passable as a
 * Parcelable.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShippingDetail(
    @SerializedName("textStatus") var textStatus: String
) : Parcelable
