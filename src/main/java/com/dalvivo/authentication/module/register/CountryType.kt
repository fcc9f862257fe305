/*
 * Fixed list of supported countries, each pairing a plus-prefixed code, a two-letter areaCode, and
 * a name string and flag drawable.
 */
package com.dalvivo.authentication.module.register

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalvivo.authentication.R

enum class CountryType(val code: String, val areaCode: String, @StringRes val nameRes: Int, @DrawableRes val iconRes: Int) {
    TYPE_COUNTRY_VIETNAM("+84", "VI", R.string.viet_nam, R.drawable.ic_flag_vietnam),
    TYPE_COUNTRY_KOREA("+82", "KO", R.string.korea, R.drawable.ic_flag_korea)
}
