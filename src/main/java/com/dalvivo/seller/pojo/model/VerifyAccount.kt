/*
 * Holds an account's verification state from JSON: whether email and phone are verified, both
 * false by default, plus the nullable email and phone.
 */
package com.dalvivo.seller.pojo.model

import com.google.gson.annotations.SerializedName

data class VerifyAccount(

        @SerializedName("email_verified")
        var emailVerified: Boolean = false,

        @SerializedName("phone_verified")
        var phoneVerified: Boolean = false,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("phone")
        var phone: String? = null

)
