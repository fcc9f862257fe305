package com.dalvivo.authentication.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A shop's banner as its profile shows it. products holds what the server sends (product ids or
 * product objects); only whether it is empty is read here.
 */
@Parcelize
data class Banner(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("promo_link") var promoLink: String? = null,
    @SerializedName("shorten_link") var shortenLink: String? = null,
    @SerializedName("is_active") var isActive: Boolean? = null,
    @SerializedName("is_collection") var isCollection: Boolean = false,
    @SerializedName("products") var products: @RawValue List<Any>? = null
) : Parcelable {

    /**
     * Only isCollection decides the type; every other banner counts as BANNER.
     */
    val type: Type
        get() = if (isCollection) Type.COLLECTION else Type.BANNER

    enum class Type(val typeName: String) {
        COLLECTION("collection"),
        BANNER("banner")
    }
}
