package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.dalvivo.authentication.pojo.model.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A live stream session of the shop. The keys are those the app sends when it creates one
 * (LiveStreamRepository); view counts the viewers.
 */
@Parcelize
class StreamSessions(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("type_of_viewer") var typeOfViewer: String? = null,
    @SerializedName("list_id_product") var productIds: List<String>? = null,
    @SerializedName("time_will_start") var timeWillStart: String? = null,
    @SerializedName("view") var view: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("createdAt") var createdAt: String? = null
) : Parcelable
