package com.dalvivo.seller.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * Which of the user's addresses are the defaults: for delivery, for pickup and for returns.
 */
class AddressDefault(
    @SerializedName("address_default")
    var addressDefault: Address? = null,
    @SerializedName("pick_address_default")
    var pickAddressDefault: Address? = null,
    @SerializedName("return_address_default")
    var returnAddressDefault: Address? = null
)
