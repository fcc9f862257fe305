package com.dalvivo.core.pref

import android.content.Context

/**
 * Keeps the key of the language the user picked (see AppLanguage.key).
 */
class LanguagePref(context: Context) : BasePref(context, "language-pref") {

    /**
     * Null until a language has been picked.
     */
    fun getAppLanguage(): String? = getString(KEY_APP_LANGUAGE, null)

    fun setAppLanguageValue(language: String) = putData(KEY_APP_LANGUAGE, language)

    companion object {
        private const val KEY_APP_LANGUAGE = "key-app-language"
    }
}
