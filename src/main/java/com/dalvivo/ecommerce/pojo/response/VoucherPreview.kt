/*
 * Turns a voucher preview read from JSON into display text. The raw type and typePreview strings
 * are matched to enums by their value fields. The voucher type picks how the amount is formatted.
 * The preview type picks which of two localized templates wraps it, for shop, checkout or system
 * voucher labels.
 */
package com.dalvivo.ecommerce.pojo.response

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherPreview(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("type_preview")
    val typePreview: String? = null,
    @SerializedName("value")
    val value: Long? = null
) : Parcelable {

    /**
     * A preview counts as present only when value is set, whatever the type fields hold.
     */
    val isHavePreviewVoucher: Boolean get() {
        return value != null
    }

    /**
     * Searches the enum in order. A null or unknown type gives null, which getPreviewVoucherValue
     * formats as a price.
     */
    fun getPreviewVoucherType(): PreviewVoucherType? {
        for (it in PreviewVoucherType.values()) {
            if (it.value == type) return it
        }
        return null
    }

    fun getPreviewVoucherPreviewType(): PreviewVoucherPreviewType? {
        for (it in PreviewVoucherPreviewType.values()) {
            if (it.value == typePreview) return it
        }
        return null
    }

    fun getPreviewVoucherValue(): String {
        // Example: type "percent" with value 15 gives "15%". Any other type, null included, goes
        // through the price formatter.
        return if (getPreviewVoucherType() == PreviewVoucherType.PERCENT) "$value%"
        else PriceUtils.convertToKPrice(value.getDefault())
    }

    fun getPreviewShopVoucherValue(context: Context): String {
        // Any preview type other than up_to_discount, null included, uses the plain discount
        // template.
        return if (getPreviewVoucherPreviewType() == PreviewVoucherPreviewType.UP_TO_DISCOUNT) {
            context.getString(R.string.shop_voucher_up_to_s, getPreviewVoucherValue())
        } else {
            context.getString(R.string.shop_voucher_discount_s, getPreviewVoucherValue())
        }
    }

    fun getPreviewShopVoucherCheckoutValue(context: Context): String {
        return if (getPreviewVoucherPreviewType() == PreviewVoucherPreviewType.UP_TO_DISCOUNT) {
            context.getString(R.string.discount_up_to_s, getPreviewVoucherValue())
        } else {
            context.getString(R.string.discount_s, getPreviewVoucherValue())
        }
    }

    fun getPreviewSystemVoucherValue(context: Context): String {
        return if (getPreviewVoucherPreviewType() == PreviewVoucherPreviewType.UP_TO_DISCOUNT) {
            context.getString(R.string.discount_code_up_to_s, getPreviewVoucherValue())
        } else {
            context.getString(R.string.discount_code_s, getPreviewVoucherValue())
        }
    }
}
