/*
 * Wraps an Address for display and pairs it with a mutable isSelected flag. It derives the icon,
 * type label, delivery text and formatted name, phone and location strings from the current
 * address on every access, so replacing address changes them with no other update. Strings that
 * need resources take a Context.
 */
package com.dalvivo.ecommerce.module.address

import android.content.Context

import androidx.annotation.DrawableRes

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Address

data class AddressModel(
    var address: Address,
    var isSelected: Boolean = false
) {
    @get:DrawableRes
    val addressTypeImageRes: Int get() {
        // Only COMPANY picks the company icon; every other value, null included, falls back to
        // home, as getAddressType also does for its label.
        return when (address.addressType_2) {
            Address.AddressType.COMPANY -> R.drawable.ic_address_type_company
            else -> R.drawable.ic_address_type_home
        }
    }

    fun getAddressType(context: Context): String {
        return when (address.addressType_2) {
            Address.AddressType.COMPANY -> context.getString(R.string.address_type_company)
            else -> context.getString(R.string.address_type_home)
        }
    }

    fun getAddressExpectedDelivery(context: Context): String {
        val expectedDelivery =
            if (address.expectedDeliveryType == Address.ExpectedDeliveryType.WORK_TIME) {
                context.getString(R.string.office_hours)
            } else {
                context.getString(R.string.all_days_of_the_week)
            }
        return context.getString(R.string.delivery_times_s, expectedDelivery)
    }

    val addressUserName: String get() {
        return address.name.getDefault()
    }

    val addressPhoneNumber: String get() {
        return address.phone.getDefault()
    }

    val addressUserNameAndPhoneNumber: String
        @JvmName("addressUserNameAndPhoneNumber") get() = getAddressUserNameAndPhoneNumber()

    fun getAddressUserNameAndPhoneNumber(): String {
        val name = addressUserName
        val phoneNumber = addressPhoneNumber
        return "$name - $phoneNumber"
    }

    val addressMainInfo: String
        @JvmName("addressMainInfo") get() = getAddressMainInfo()

    /**
     * Appends each non-null part in the order street, ward, district, state, with a comma and
     * space after each of the first three, so S, W, D and P give "S, W, D, P".
     */
    fun getAddressMainInfo(): String {
        var addressInfo = ""
        val street = address.street
        val ward = address.ward
        val district = address.district
        val state = address.state
        if (street != null) {
            addressInfo += "$street, "
        }
        if (ward != null) {
            addressInfo += "${ward.name}, "
        }

        if (district != null) {
            addressInfo += "${district.name}, "
        }

        if (state != null) {
            addressInfo += state.name
        }
        return addressInfo.getDefault()
    }

    val addressDefault: Boolean get() {
        return address.isDefault.getDefault()
    }
}
