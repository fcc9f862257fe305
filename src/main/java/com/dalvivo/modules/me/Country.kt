/*
 * Maps the short country codes stored on a shop to enum constants, and gives each constant its
 * localized display name. Vietnam is the fallback for both lookups.
 */
package com.dalvivo.modules.me

import android.content.Context
import com.dalvivo.R

enum class Country(val value: String) {
    COUNTRY_VIETNAM("VN"),
    COUNTRY_KOREA("KO");

    fun getCountryName(context: Context): String {
        return when (value) {
            COUNTRY_VIETNAM.value -> context.getString(R.string.viet_nam)
            COUNTRY_KOREA.value -> context.getString(R.string.korea)
            else -> context.getString(R.string.viet_nam)
        }
    }

    companion object {
        /**
         * The match is exact and case-sensitive. "VN" gives COUNTRY_VIETNAM and "KO" gives
         * COUNTRY_KOREA, while "ko", "KR" or "" all fall to COUNTRY_VIETNAM.
         */
        fun getCountry(countryValue: String): Country {
            return when (countryValue) {
                COUNTRY_VIETNAM.value -> {
                    COUNTRY_VIETNAM
                }
                COUNTRY_KOREA.value -> {
                    COUNTRY_KOREA
                }
                else -> {
                    COUNTRY_VIETNAM
                }
            }
        }
    }
}
