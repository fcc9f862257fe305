package com.dalvivo.common.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// region getDefault: a null value gives 0, false or "".

fun Int?.getDefault(): Int = this ?: 0

fun Long?.getDefault(): Long = this ?: 0L

fun Float?.getDefault(): Float = this ?: 0f

fun Double?.getDefault(): Double = this ?: 0.0

fun Boolean?.getDefault(): Boolean = this ?: false

fun String?.getDefault(default: String = ""): String = this ?: default

@JvmName("getDefaultInt")
fun getDefault(value: Int?): Int = value.getDefault()

@JvmName("getDefaultLong")
fun getDefault(value: Long?): Long = value.getDefault()

@JvmName("getDefaultFloat")
fun getDefault(value: Float?): Float = value.getDefault()

@JvmName("getDefaultDouble")
fun getDefault(value: Double?): Double = value.getDefault()

@JvmName("getDefaultBoolean")
fun getDefault(value: Boolean?): Boolean = value.getDefault()

@JvmName("getDefaultString")
fun getDefault(value: String?): String = value.getDefault()

val Int?.default: Int
    @JvmName("defaultInt") get() = getDefault()

val Long?.default: Long
    @JvmName("defaultLong") get() = getDefault()

val Float?.default: Float
    @JvmName("defaultFloat") get() = getDefault()

val Double?.default: Double
    @JvmName("defaultDouble") get() = getDefault()

val Boolean?.default: Boolean
    @JvmName("defaultBoolean") get() = getDefault()

/**
 * The value as text, with null read as 0, e.g. null gives "0" and 4.5f gives "4.5".
 */
fun Int?.getDefaultToString(): String = getDefault().toString()

fun Long?.getDefaultToString(): String = getDefault().toString()

fun Float?.getDefaultToString(): String = getDefault().toString()

fun Double?.getDefaultToString(): String = getDefault().toString()

@JvmName("getDefaultToStringInt")
fun getDefaultToString(value: Int?): String = value.getDefaultToString()

@JvmName("getDefaultToStringLong")
fun getDefaultToString(value: Long?): String = value.getDefaultToString()

@JvmName("getDefaultToStringFloat")
fun getDefaultToString(value: Float?): String = value.getDefaultToString()

@JvmName("getDefaultToStringDouble")
fun getDefaultToString(value: Double?): String = value.getDefaultToString()

// endregion

// region sizes

/**
 * Scales by SP, so the result follows the user's font-size setting as well as the density. The
 * fraction is truncated.
 */
fun Float.toPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    context.resources.displayMetrics
).toInt()

fun Int.toPx(context: Context): Int = toFloat().toPx(context)

fun Context.toPx(value: Float): Int = value.toPx(this)

@JvmName("toPxOf")
fun toPx(value: Float, context: Context): Int = value.toPx(context)

fun Float.toPxFloat(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    context.resources.displayMetrics
)

/**
 * Scales by density only. The fraction is truncated: 10 dp at density 2.625 gives 26.
 */
fun Float.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()

@JvmName("dpToPxOf")
fun dpToPx(value: Float, context: Context): Int = value.dpToPx(context)

// endregion

// region resources

fun @receiver:ColorRes Int.getColor(context: Context): Int = ContextCompat.getColor(context, this)

@JvmName("getColorOf")
fun getColor(@ColorRes id: Int, context: Context): Int = id.getColor(context)

fun @receiver:DrawableRes Int.getDrawable(context: Context): Drawable? =
    ContextCompat.getDrawable(context, this)

@JvmName("getDrawableOf")
fun getDrawable(@DrawableRes id: Int, context: Context): Drawable? = id.getDrawable(context)

// endregion

// region number text

private fun groupThousands(value: Long): String {
    val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
    return formatter.format(value).replace(",", ".")
}

/**
 * Short form of a count: below 1,000 as is, then with K, M or B and at most one decimal, cut
 * rather than rounded so a count is never shown larger than it is. 999 gives "999", 1000 gives
 * "1K", 1550 gives "1.5K", 2_345_678 gives "2.3M". A null value gives "0".
 */
fun Long?.formatToString(): String {
    val value = getDefault()
    val abs = kotlin.math.abs(value)
    val (unit, suffix) = when {
        abs >= 1_000_000_000L -> 1_000_000_000L to "B"
        abs >= 1_000_000L -> 1_000_000L to "M"
        abs >= 1_000L -> 1_000L to "K"
        else -> return value.toString()
    }
    val short = BigDecimal.valueOf(value)
        .divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
        .stripTrailingZeros()
        .toPlainString()
    return short + suffix
}

fun Int?.formatToString(): String = this?.toLong().formatToString()

/**
 * A fraction is cut before formatting, e.g. 1999.9 gives "1.9K".
 */
fun Double?.formatToString(): String = this?.toLong().formatToString()

@JvmName("formatToStringInt")
fun formatToString(value: Int?): String = value.formatToString()

@JvmName("formatToStringLong")
fun formatToString(value: Long?): String = value.formatToString()

/**
 * The whole value with "." between thousands, e.g. 1500 gives "1.500" and 1234567 gives
 * "1.234.567".
 */
fun Int.formatToStringValue(): String = groupThousands(toLong())

@JvmName("formatToStringValueOf")
fun formatToStringValue(value: Int): String = value.formatToStringValue()

/**
 * Same form as the number fields of the seller screens, e.g. 1500 gives "1.500".
 */
fun Int.formatIntegerToString(): String = groupThousands(toLong())

/**
 * The whole value with "." between thousands; null gives "0".
 */
fun Int?.formatToThousandNumberString(): String = groupThousands(getDefault().toLong())

fun Long?.formatToThousandNumberString(): String = groupThousands(getDefault())

// endregion
