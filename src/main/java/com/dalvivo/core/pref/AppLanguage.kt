package com.dalvivo.core.pref

/**
 * The languages the app offers. key is the code stored in LanguagePref and sent to the servers.
 */
enum class AppLanguage(val key: String) {
    VIETNAMESE("vi"),
    ENGLISH("en"),
    KOREAN("ko");

    companion object {
        /**
         * A missing or unknown key gives Vietnamese, the app's default language.
         */
        fun fromKey(key: String?): AppLanguage = values().firstOrNull { it.key == key } ?: VIETNAMESE
    }
}
