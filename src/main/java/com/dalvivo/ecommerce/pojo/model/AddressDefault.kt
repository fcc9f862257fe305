package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * Which default addresses the user already has; a null entry means none of that kind yet, so a
 * new address becomes it.
 */
class AddressDefault(
    @SerializedName("address_default")
    var addressDefault: Address? = null,
    @SerializedName("pick_address_default")
    var pickAddressDefault: Address? = null,
    @SerializedName("return_address_default")
    var returnAddressDefault: Address? = null
)
