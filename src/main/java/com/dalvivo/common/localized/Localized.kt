package com.dalvivo.common.localized

import com.dalvivo.core.pref.AppLanguage

/**
 * Option and size-detail names that the app knows in each of its languages. The servers keep the
 * name a seller typed, in whichever language; a known name is shown in the app's language.
 */
private class LocalizedName(val vi: String, val en: String, val ko: String) {
    fun matches(name: String?): Boolean {
        val text = name?.trim() ?: return false
        return text.equals(vi, ignoreCase = true) ||
            text.equals(en, ignoreCase = true) ||
            text.equals(ko, ignoreCase = true)
    }

    fun of(appLanguage: AppLanguage): String = when (appLanguage) {
        AppLanguage.VIETNAMESE -> vi
        AppLanguage.ENGLISH -> en
        AppLanguage.KOREAN -> ko
    }
}

private val SIZE = LocalizedName("Kích thước", "Size", "사이즈")
private val COLOR = LocalizedName("Màu sắc", "Color", "색상")
private val HEIGHT = LocalizedName("Chiều cao", "Height", "키")
private val WEIGHT = LocalizedName("Cân nặng", "Weight", "몸무게")
private val BRAND = LocalizedName("Thương hiệu", "Brand", "브랜드")

private val KNOWN_NAMES = listOf(SIZE, COLOR, HEIGHT, WEIGHT, BRAND)

/**
 * A known name in the given language, e.g. "Kích thước" gives "Size" in English; any other name is
 * returned unchanged.
 */
fun String.getLocalized(lang: AppLanguage): String =
    KNOWN_NAMES.firstOrNull { it.matches(this) }?.of(lang) ?: this

/**
 * True when the name means size in any of the app's languages, ignoring case. Null gives false.
 */
fun String?.onCheckLocalizedSize(): Boolean = SIZE.matches(this)

fun String?.onCheckLocalizedHeight(): Boolean = HEIGHT.matches(this)

fun String?.onCheckLocalizedWeight(): Boolean = WEIGHT.matches(this)

fun String?.onCheckLocalizedBrand(): Boolean = BRAND.matches(this)

@JvmName("onCheckLocalizedSizeOf")
fun onCheckLocalizedSize(name: String?): Boolean = name.onCheckLocalizedSize()

@JvmName("onCheckLocalizedHeightOf")
fun onCheckLocalizedHeight(name: String?): Boolean = name.onCheckLocalizedHeight()

@JvmName("onCheckLocalizedWeightOf")
fun onCheckLocalizedWeight(name: String?): Boolean = name.onCheckLocalizedWeight()

@JvmName("onCheckLocalizedBrandOf")
fun onCheckLocalizedBrand(name: String?): Boolean = name.onCheckLocalizedBrand()
