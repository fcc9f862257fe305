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

val LanguagePref.appLanguage: String?
    get() = this.getAppLanguage()

/**
 * Vietnamese until another language is picked.
 */
fun LanguagePref.getCurrentAppLanguage(): AppLanguage = AppLanguage.fromKey(getAppLanguage())

@JvmName("getCurrentAppLanguageOf")
fun getCurrentAppLanguage(pref: LanguagePref): AppLanguage = pref.getCurrentAppLanguage()

/**
 * The value of the Accept-Language header of every API call: the current language's key, e.g.
 * "vi", "en" or "ko".
 */
@get:JvmName("headerLanguageOf")
val LanguagePref.headerLanguage: String
    get() = getCurrentAppLanguage().key

fun LanguagePref.getHeaderLanguage(): String = headerLanguage
