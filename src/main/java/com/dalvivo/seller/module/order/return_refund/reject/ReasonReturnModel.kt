/*
 * Wraps a return reason with a mutable selection flag and gives its name in the current app
 * language; any other language gets the Vietnamese name, and a null name becomes an empty string.
 */
package com.dalvivo.seller.module.order.return_refund.reject

import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.pojo.model.ReasonReturn

class ReasonReturnModel(val reasonReturn: ReasonReturn, var isSelection: Boolean = false) {

    fun getReasonName(appLanguagePref: LanguagePref): String {
        return when (appLanguagePref.getCurrentAppLanguage()) {
            AppLanguage.ENGLISH -> reasonReturn.enName
            AppLanguage.KOREAN -> reasonReturn.koName
            else -> reasonReturn.vnName
        } ?: ""
    }
}
