/*
 * Holds one shipping option parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Its nameQuery is matched to a fixed carrier enum, which picks the string resource
 * for the display name. Two timestamp strings are parsed to build the delivery-estimate text.
 */
package com.dalvivo.ecommerce.pojo.model

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.R
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so keys missing from the JSON are left null.
 */
@Parcelize
data class ShippingMethod(
        @SerializedName("_id") var id: String? = null,
        @SerializedName("shipping_method_id") var shippingMethodId: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("is_active") var isActive: Boolean? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("shipping_fee") var shippingFee: Long? = null,
        @SerializedName("name_query") var nameQuery: String? = null,
        @SerializedName("pick_address") var pickAddress: String? = null,
        @SerializedName("token") var token: String? = null,
        @SerializedName("estimated_delivery_date_from") var estimatedDeliveryDateFrom: String? = null,
        @SerializedName("estimated_delivery_date_to") var estimatedDeliveryDateTo: String? = null,
        @SerializedName("order_service") var orderService: String? = null,
        @SerializedName("order_service_type_id") var orderServiceTypeId: String? = null,
): Parcelable {

    enum class TypeShippingMethod(val value: String, val hardcodeId: String) {
        GIAO_HANG_TIET_KIEM("GIAOHANGTIETKIEM", "6080f154ca33c1913de1be33"),
        VIETTEL_POST("VIETTELPOST", "620c942074e40ed44d99de11"),
        GHN("GHN", "6421424e907d2a5941c2683b")
    }

    /**
     * The match against value is exact and case-sensitive, so a null or unrecognised nameQuery
     * yields null.
     */
    fun getTypeShippingMethod() = TypeShippingMethod.values().firstOrNull { it.value == nameQuery }

    @StringRes
    fun getShippingMethodNameRes(): Int {
        val type = getTypeShippingMethod()
        // A null type falls to the else branch, which returns the same resource as the first
        // constant. Unknown carriers are therefore shown under that name.
        return when (type) {
            TypeShippingMethod.GIAO_HANG_TIET_KIEM -> R.string.giao_hang_tiet_kiem
            TypeShippingMethod.VIETTEL_POST -> R.string.viettel_post
            TypeShippingMethod.GHN -> R.string.flash_shipment
            else -> R.string.giao_hang_tiet_kiem
        }
    }

    fun getShippingMethodNameText(context: Context): String = context.getString(getShippingMethodNameRes())

    fun getEstimatedDeliveryTime(context: Context): String? {
        val startDate = DateTimeUtils.getDateFromTimeGMT(estimatedDeliveryDateFrom)?.time
        val endDate = DateTimeUtils.getDateFromTimeGMT(estimatedDeliveryDateTo)?.time
        // Both ends must parse, so a missing or malformed bound suppresses the whole estimate
        // rather than showing half a range.
        if (startDate == null || endDate == null) return null
        val startDateFormat = DateTimeUtils.getDateTimeFormat(startDate, "dd-MM")
        val endDateFormat = DateTimeUtils.getDateTimeFormat(endDate, "dd-MM-yyyy")
        // Only the end date, formatted as dd-MM-yyyy, is inserted into the resource's single
        // format argument.
        return context.getString(R.string.delivery_expected_by_s, endDateFormat)
    }
}
