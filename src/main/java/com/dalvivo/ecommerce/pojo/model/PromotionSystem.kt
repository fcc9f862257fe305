/*
 * Splits system vouchers into those shown with a banner and plain ones, both as optional lists.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionSystem(
    @SerializedName("voucher_have_banner")
    val voucherHaveBanner: List<Banner>? = null,
    @SerializedName("voucher_normal")
    val voucherNormal: List<Voucher>? = null,
) : Parcelable
