package com.dalvivo.ecommerce.module.shop.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Ngân hàng
 */
@Parcelize
class BankInfo (
    @SerializedName("bank_name")
    var bankName : String? = null,
    @SerializedName("bank_number")
    var bankNumber : String? = null
) : Parcelable
