/*
 * Builds contact info on every read of contactInfo from a JSON string in Firebase Remote Config.
 * The JSON is parsed separately for each field, so a missing or unparsable phone number or email
 * falls back to its own fixed default without affecting the other field. Any other failure yields
 * ContactInfo() with that class's own defaults.
 */
package com.dalvivo.ecommerce.utils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.dalvivo.common.utils.ContactInfo
import org.json.JSONObject

object FireBaseSupport {
    const val CONFIG_BIDU_CONTACT_INFO = "bidu_contact_info"

    val contactInfo: ContactInfo
        get() = Firebase.remoteConfig.let { remoteConfig ->
            runCatching {
                val info = remoteConfig.getString(CONFIG_BIDU_CONTACT_INFO)
                val phone = try {
                    JSONObject(info).getString("phone_number")
                } catch (e: Exception) {
                    "+84000000000"
                }
                val email = try {
                    JSONObject(info).getString("email")
                } catch (e: Exception) {
                    "support@shop.example"
                }

                ContactInfo(phoneNumber = phone, email = email)
            }.getOrElse {
                ContactInfo()
            }
        }
}
