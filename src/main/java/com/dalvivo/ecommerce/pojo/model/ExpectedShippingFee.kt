package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The fee range one carrier is expected to charge for a product, in VND.
 */
@Parcelize
class ExpectedShippingFee(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("min")
    var min: Float? = null,
    @SerializedName("max")
    var max: Float? = null
) : Parcelable
