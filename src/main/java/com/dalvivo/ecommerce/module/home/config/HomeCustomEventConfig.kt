/*
 * Holds the config for the home custom event section, with fields read by Gson from the serialized
 * keys and found under CONFIG_KEY. getTitle picks the title for the given language, and the _2
 * getters turn the color strings into color ints.
 */
package com.dalvivo.ecommerce.module.home.config

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.pojo.model.NameLocalized

data class HomeCustomEventConfig(
    @SerializedName("title") val title: NameLocalized? = null,
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("is_show_icon") val isShowIcon: Boolean = true
) {
    fun getTitle(appLanguage: AppLanguage): String? =
        title?.getNameByLocalized(appLanguage)

    /**
     * This is recomputed on each access. It is null when the string is null or not a format
     * Color.parseColor accepts, because the exception is caught.
     */
    val backgroundColor_2: Int?
        get() = kotlin.runCatching { Color.parseColor(backgroundColor) }
            .getOrNull()

    val titleColor_2: Int?
        get() = kotlin.runCatching { Color.parseColor(titleColor) }
            .getOrNull()

    companion object {
        const val CONFIG_KEY = "config_home_custom_event"
    }
}
