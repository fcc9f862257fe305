/*
 * Wraps a return reason with a mutable selection flag and picks its display name for the app
 * language: Korean uses koName, English uses enName, any other language uses vnName, and a null
 * name yields an empty string.
 */
package com.dalvivo.ecommerce.module.order.return_refund

import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.pojo.model.ReasonReturn

class ReasonReturnModel(
        val reasonReturn: ReasonReturn,
        var isSelection: Boolean = false) {

    fun getReasonName(appLanguagePref: LanguagePref): String {
        val appLanguage = appLanguagePref.getCurrentAppLanguage()

        return when (appLanguage) {
            AppLanguage.KOREAN -> reasonReturn.koName
            AppLanguage.ENGLISH -> reasonReturn.enName
            else -> reasonReturn.vnName
        } ?: ""
    }
}
