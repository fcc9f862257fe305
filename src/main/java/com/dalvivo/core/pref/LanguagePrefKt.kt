@file:JvmName("LanguagePrefKt")

package com.dalvivo.core.pref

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
