package com.dalvivo.ecommerce.module.shop.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The owner's personal details of a shop registration.
 */
@Parcelize
class PersonalInfo (
    @SerializedName("full_name")
    var fullName : String? = null,
    @SerializedName("phone_number")
    var phoneNumber : String? = null,
    @SerializedName("email")
    var email : String? = null,
    @SerializedName("card_number")
    var cardNumber : String? = null,
    @SerializedName("tax_code")
    var taxCode : String? = null,
    @SerializedName("country")
    var country : String? = null
) : Parcelable
