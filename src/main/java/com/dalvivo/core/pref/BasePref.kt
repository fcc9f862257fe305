package com.dalvivo.core.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * One private SharedPreferences file per subclass, named by prefName.
 */
abstract class BasePref(context: Context, prefName: String) {

    private val pref: SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = pref.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = pref.getBoolean(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = pref.getLong(key, defaultValue)

    /**
     * Stores value under key by its type. A null value removes the key.
     */
    fun putData(key: String, value: Any?) {
        val editor = pref.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass}")
        }
        editor.apply()
    }

    fun removeKey(key: String) {
        pref.edit().remove(key).apply()
    }

    /**
     * Removes every key of this file, e.g. the user's token and info on sign-out.
     */
    fun clear() {
        pref.edit().clear().apply()
    }
}
