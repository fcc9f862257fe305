package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The best vouchers a product can be bought with, by kind.
 */
@Parcelize
class BestVoucher(
    @SerializedName("system_vouchers")
    var systemVouchers: List<Voucher>? = null,
    @SerializedName("free_ship_vouchers")
    var freeShipVouchers: List<Voucher>? = null,
    @SerializedName("shop_vouchers")
    var shopVouchers: List<Voucher>? = null
) : Parcelable
