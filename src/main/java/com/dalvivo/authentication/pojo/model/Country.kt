/*
 * Maps two-letter country codes to enum entries and to localized display names taken from string
 * resources, defaulting to Vietnam.
 */
package com.dalvivo.authentication.pojo.model

import android.content.Context
import com.dalvivo.authentication.R

enum class Country(val value: String) {
    COUNTRY_VIETNAM("VN"),
    COUNTRY_KOREA("KO");

    /**
     * Compares the entry's code against each entry's code and loads the matching string resource.
     */
    fun getCountryName(context: Context): String {
        return when (value) {
            COUNTRY_VIETNAM.value -> {
                context.getString(R.string.viet_nam)
            }
            COUNTRY_KOREA.value -> {
                context.getString(R.string.korea)
            }
            else -> {
                context.getString(R.string.viet_nam)
            }
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown code such as "US", or a lowercase
         * "ko", returns COUNTRY_VIETNAM.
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
