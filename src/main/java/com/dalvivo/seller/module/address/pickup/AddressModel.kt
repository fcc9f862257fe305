/*
 * Wraps an Address with a changeable selection flag and turns its fields into display text. Every
 * getter reads the wrapped address on each access, so a replaced address or edited field shows up
 * the next time a row is bound. Each getter passes the raw value through getDefault before
 * returning it.
 */
package com.dalvivo.seller.module.address.pickup

import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.pojo.model.Address

/**
 * Because this is a data class, equality and hashing compare both address and isSelected.
 */
data class AddressModel(
    var address: Address,
    var isSelected: Boolean = false
) {
    val addressUserName: String?
        get() = address.name.getDefault()

    val addressPhoneNumber: String?
        get() = address.phone.getDefault()

    // Street, ward, district and state joined by ", "
    val addressMainInfo: String?
        get() {
            // The text starts as null, so each append runs getDefault on the text built so far
            // before adding the next part.
            var addressInfo: String? = null
            address.street?.let { addressInfo = addressInfo.getDefault() + it + ", " }
            address.ward?.let { addressInfo = addressInfo.getDefault() + it.name + ", " }
            address.district?.let { addressInfo = addressInfo.getDefault() + it.name + ", " }
            address.state?.let { addressInfo = addressInfo.getDefault() + it.name }
            return addressInfo.getDefault()
        }

    val addressDefault: Boolean
        get() = address.isDefault.getDefault()
}
