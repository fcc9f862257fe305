/*
 * String extension helpers for validating input (email, phone, password), styling parts of a text
 * with Android spans, grabbing one video frame, mapping fixed Vietnamese labels to display text,
 * and changing letter case. The span builders share one pattern: copy the receiver into a new
 * SpannableStringBuilder, locate a highlight with indexOf, and attach spans over exactly that
 * range, so each call returns a fresh object and keeps no state between calls. Click callbacks are
 * held through WeakReference, so a click does nothing once the lambda has been collected. The
 * @JvmName wrappers at the end expose some helpers to Java as plain static functions.
 */
package com.dalvivo.common.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import com.dalvivo.common.R
import com.dalvivo.core.pref.AppLanguage
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

/**
 * The empty string, for a missing text.
 */
val String.Companion.EMPTY: String
    get() = ""

/**
 * Whole-string match against the platform email pattern, so surrounding spaces or extra text make
 * it false.
 */
fun String.isEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

@Suppress("SpellCheckingInspection")
fun String.isPhone(): Boolean {
    // Both checks must pass: the platform phone pattern must match the entire string, and its
    // length must be 9 to 13 inclusive. The length counts every character, including separators or
    // a leading '+' that the pattern allows, not just digits.
    return Patterns.PHONE.matcher(this).matches() && length >= 9 && length <= 13
}

fun String?.isNotEmptySpace(): Boolean {
    // Null is treated as an empty string, so null gives false.
    val stringEmpty = this ?: ""
    // Only the ASCII space is removed, so a string of just tabs or newlines still counts as
    // non-empty: "\t" gives true, "   " gives false.
    return stringEmpty.replace(" ", "").isNotEmpty()
}

fun String?.isEmptyOr(invalid: String): Boolean {
    // Null or blank gives true. Otherwise the result depends on equalValue, which requires both
    // sides to be equal and non-blank; for example "x".isEmptyOr("x") is true and
    // "x".isEmptyOr("y") is false.
    val stringEmpty = this ?: ""
    return stringEmpty.isBlank() || stringEmpty.equalValue(invalid)
}

/**
 * Return at least `8 chars` long and must contain at least one `special character` and at least one `capital letter`
 */
fun String.isPassword(): Boolean {
    // All three checks must hold. For example "Passw0rd." fails because '.' is not in the special
    // set of hasSpecial, while "Passw0rd!" passes.
    return this.length >= 8 && this.hasSpecial() && this.containsUpperCase()
}

fun String.hasSpecial(): Boolean {
    // The pattern is compiled on every call, and find() accepts a match anywhere in the string.
    // The set is fixed: characters such as '.', ',', ';' or a space do not count. The trailing '-'
    // inside the class is a literal dash.
    return Pattern.compile("[!@#\$%&*()_+=|<>?{}\\[\\]~-]").matcher(this).find()
}

fun String.containsLowerCase(): Boolean {
    var result = false
    // The loop does not stop at the first match; any lowercase character anywhere sets the result,
    // and an empty string gives false.
    for (i in indices) {
        if (Character.isLowerCase(this[i])) {
            result = true
        }
    }
    return result
}

fun String.containsUpperCase(): Boolean {
    var result = false
    // Character.isUpperCase also accepts non-ASCII capitals, so any uppercase letter in the string
    // counts; an empty string gives false.
    for (i in indices) {
        if (Character.isUpperCase(this[i])) {
            result = true
        }
    }
    return result
}

/**
 * Styles only the first occurrence of highLight. A null or absent highlight returns the plain text
 * wrapped in a builder.
 */
fun String.spannableBuilder(
    highLight: String? = null,
    textSize: Float,
    color: Int,
    typeface: Int = Typeface.NORMAL
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight != null) {
        val indexHighLight = spannable.indexOf(highLight)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(typeface) {
                    // The size and color are written to the paint before super applies the style
                    // bits, so the span changes size, color and style together. The size is in
                    // pixels, since TextPaint.textSize is in pixels.
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

/**
 * Styles every occurrence of highLight, not just the first, each with its own span object.
 */
fun String.spannableBuilderAllHighLight(
    highLight: String? = null,
    textSize: Float,
    color: Int,
    typeface: Int = Typeface.NORMAL
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    var start = 0
    while (start != -1 && highLight != null) {
        // Matches may overlap because the search resumes one character after the start of the
        // previous match: "aa" in "aaa" is styled at 0 and again at 1.
        val index = spannable.indexOf(highLight, start)
        if (index != -1) {
            spannable.setSpan(
                object : StyleSpan(typeface) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        super.updateDrawState(ds)
                    }
                }, index, index + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Continue after the current match so the same occurrence is not found again
        start = if (index == -1) -1 else index + 1
    }
    return spannable
}

/**
 * Same as spannableBuilder but takes a Typeface object instead of a style constant; the StyleSpan
 * itself is NORMAL, so the look comes from the typeface written to the paint.
 */
fun String.spannableBuilderV2(
    highLight: String? = null,
    textSize: Float,
    color: Int,
    typeface: Typeface? = null
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight != null) {
        val indexHighLight = spannable.indexOf(highLight)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        // A null typeface is written to the paint as given.
                        ds?.typeface = typeface
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

/**
 * Each highlight is searched in the whole original text, so the two ranges can overlap or even
 * coincide. Only their first occurrences get spans. A click span is added only when its
 * WeakReference is given. The TextView showing the result needs a movement method such as
 * LinkMovementMethod for onClick to fire.
 */
fun String.spannableBuilder2HighLightV2(
    highLight1: String? = null,
    clicker: WeakReference<(() -> Any)>? = null,
    highLight2: String? = null,
    highLight2Click: WeakReference<(() -> Any)>? = null,
    textSize: Float,
    color: Int,
    typeface: Typeface = Typeface.DEFAULT
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight1 != null) {
        val indexHighLight = spannable.indexOf(highLight1)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.color = color
                        ds?.textSize = textSize
                        ds?.typeface = typeface
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The click span covers the same range as the style span. Its color repeats the
            // highlight color and underlining is turned off, because this override does not call
            // super and so the default link look is not used.
            clicker?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // get() returns null once the lambda has been garbage collected, and
                            // then the click does nothing. The caller must keep a strong reference
                            // for as long as the text is shown.
                            clicker.get()?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, indexHighLight, indexHighLight + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    // The second highlight is handled independently of the first; if both strings are equal, the
    // same range gets two sets of spans.
    if (highLight2 != null) {
        val indexHighLight = spannable.indexOf(highLight2)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        ds?.typeface = typeface
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            highLight2Click?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            highLight2Click.get()?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, indexHighLight, indexHighLight + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannable
}

/**
 * Same as spannableBuilder2HighLightV2 except that the look comes from a StyleSpan with the given
 * style constant, for example Typeface.BOLD, rather than from a Typeface set on the paint.
 */
fun String.spannableBuilder2HighLight(
    highLight1: String? = null,
    clicker: WeakReference<(() -> Any)>? = null,
    highLight2: String? = null,
    highLight2Click: WeakReference<(() -> Any)>? = null,
    textSize: Float,
    color: Int,
    typeface: Int = Typeface.NORMAL
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight1 != null) {
        val indexHighLight = spannable.indexOf(highLight1)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(typeface) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clicker?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            clicker.get()?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, indexHighLight, indexHighLight + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    if (highLight2 != null) {
        val indexHighLight = spannable.indexOf(highLight2)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(typeface) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.textSize = textSize
                        ds?.color = color
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            highLight2Click?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            highLight2Click.get()?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, indexHighLight, indexHighLight + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannable
}

/**
 * A single-highlight variant whose click span keeps the underline on, unlike the two-highlight
 * builders.
 */
fun String.spannableBuilderHighLightEvent(
    highLight: String? = null,
    highLightClick: WeakReference<(() -> Any)>? = null,
    textSize: Float,
    color: Int,
    typeface: Typeface = Typeface.DEFAULT
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight != null) {
        val indexHighLight = spannable.indexOf(highLight)
        if (indexHighLight != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.color = color
                        ds?.textSize = textSize
                        ds?.typeface = typeface
                        super.updateDrawState(ds)
                    }
                }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            highLightClick?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            // With isUnderlineText set to true, the clickable range is drawn
                            // underlined in the highlight color.
                            ds.isUnderlineText = true
                        }
                        override fun onClick(widget: View) {
                            highLightClick.get()?.invoke()
                        }
                    }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannable
}

/**
 * The local highLight function closes over the spannable and the shared size, color and style, so
 * all three highlights look the same. Each one marks only its first occurrence; a null or absent
 * one is skipped.
 */
fun String.spannableBuilder3HighLight(
    highLight1: String? = null,
    highLight2: String? = null,
    highLight3: String? = null,
    textSize: Float,
    color: Int,
    typeface: Int = Typeface.NORMAL
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)

    fun highLight(highLight: String? = null) {
        if (highLight != null) {
            val indexHighLight = spannable.indexOf(highLight)
            if (indexHighLight != -1) {
                spannable.setSpan(
                    object : StyleSpan(typeface) {
                        override fun updateDrawState(ds: TextPaint?) {
                            ds?.textSize = textSize
                            ds?.color = color
                            super.updateDrawState(ds)
                        }
                    }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    highLight(highLight1)
    highLight(highLight2)
    highLight(highLight3)
    return spannable
}

/**
 * This overload differs from the one above only in taking a Typeface object. That typeface is set
 * on the paint under a NORMAL StyleSpan, instead of passing a style constant to StyleSpan.
 */
fun String.spannableBuilder3HighLight(
    highLight1: String? = null,
    highLight2: String? = null,
    highLight3: String? = null,
    textSize: Float,
    color: Int,
    typeface: Typeface = Typeface.DEFAULT
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)

    fun highLight(highLight: String? = null) {
        if (highLight != null) {
            val indexHighLight = spannable.indexOf(highLight)
            if (indexHighLight != -1) {
                spannable.setSpan(
                    object : StyleSpan(Typeface.NORMAL) {
                        override fun updateDrawState(ds: TextPaint?) {
                            ds?.textSize = textSize
                            ds?.color = color
                            ds?.typeface = typeface
                            super.updateDrawState(ds)
                        }
                    }, indexHighLight, indexHighLight + highLight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    highLight(highLight1)
    highLight(highLight2)
    highLight(highLight3)
    return spannable
}

/**
 * Each highlight gets its own size, color, typeface, underline flag and click callback. The
 * underline comes only from the separate UnderlineSpan, because the click spans' draw-state
 * overrides are empty and change nothing.
 */
fun String.spannableBuilder2HighLightCustom(
    highLight1: String? = null,
    highLight2: String? = null,
    textSizeHighLight1: Float,
    textSizeHighLight2: Float,
    colorHighLight1: Int,
    colorHighLight2: Int,
    typefaceHighLight1: Typeface = Typeface.DEFAULT,
    typefaceHighLight2: Typeface = Typeface.DEFAULT,
    isUnderlineHighLight1: Boolean = false,
    isUnderlineHighLight2: Boolean = false,
    highLight1Click: WeakReference<(() -> Unit)>? = null,
    highLight2Click: WeakReference<(() -> Unit)>? = null
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    if (highLight1 != null) {
        val indexHighLight1 = spannable.indexOf(highLight1)
        if (indexHighLight1 != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.apply {
                            color = colorHighLight1
                            textSize = textSizeHighLight1
                            typeface = typefaceHighLight1
                        }
                        super.updateDrawState(ds)
                    }
                }, indexHighLight1, indexHighLight1 + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The UnderlineSpan is added only when the flag is set, and a click callback does not
            // add one.
            if (isUnderlineHighLight1) {
                spannable.setSpan(
                    UnderlineSpan(),
                    indexHighLight1,
                    indexHighLight1.plus(highLight1.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            highLight1Click?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            highLight1Click.get()?.invoke()
                        }

                        // Left empty so the click span adds no link color or underline and the
                        // style span's look stays as it is.
                        override fun updateDrawState(ds: TextPaint) {

                        }
                    }, indexHighLight1, indexHighLight1 + highLight1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    if (highLight2 != null) {
        val indexHighLight2 = spannable.indexOf(highLight2)
        if (indexHighLight2 != -1) {
            spannable.setSpan(
                object : StyleSpan(Typeface.NORMAL) {
                    override fun updateDrawState(ds: TextPaint?) {
                        ds?.apply {
                            textSize = textSizeHighLight2
                            color = colorHighLight2
                            typeface = typefaceHighLight2
                        }
                        super.updateDrawState(ds)
                    }
                }, indexHighLight2, indexHighLight2 + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (isUnderlineHighLight2) {
                spannable.setSpan(
                    UnderlineSpan(),
                    indexHighLight2,
                    indexHighLight2.plus(highLight2.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            highLight2Click?.let {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // This click span is attached whenever highLight2Click is given,
                            // independent of isUnderlineHighLight2.
                            highLight2Click.let {
                                it?.get()?.invoke()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {

                        }
                    }, indexHighLight2, indexHighLight2 + highLight2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannable
}

/**
 * Blocks the calling thread until the frame is read, since runBlocking waits and nothing inside
 * suspends. The receiver is used as the data source path or URL, passed with an empty header map.
 */
fun String.retryVideoFrameFromVideo(callback: (Bitmap) -> Any?) {
    runBlocking {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(this@retryVideoFrameFromVideo, HashMap())
            // frameAtTime may be null; then the callback is skipped and nothing is returned or
            // thrown. The callback runs inside the try, so an Exception thrown by the callback is
            // wrapped in the same way.
            mediaMetadataRetriever.frameAtTime?.let(callback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any Exception is logged and then rethrown as a plain Throwable whose message is the
            // prefix joined directly to the cause's message, with no separator. Callers catching
            // Exception will not catch it.
            throw Throwable("Exception in String.retryVideoFrameFromVideo${e.message}")
        } finally {
            // Runs on success and on failure, so the retriever is always released once it has been
            // created.
            mediaMetadataRetriever?.release()
        }
    }
}

fun String.getTextSex(context: Context): String {
    // The match is exact and case-sensitive; "Khác" and any unrecognized value both map to
    // R.string.other.
    return when (this) {
        "Nam" -> context.getString(R.string.male)
        "Nữ" -> context.getString(R.string.female)
        "Khác" -> context.getString(R.string.other)
        else -> context.getString(R.string.other)
    }
}

/**
 * Convert string viết hoa mỗi từ
 * */
fun String.capitalizeAllWords(): String {
    // Splits on single spaces only, so runs of spaces survive as empty words: "hELLO  wORLD"
    // becomes "Hello  World". Tabs and newlines are not treated as word breaks.
    if (this.isEmpty()) return this

    return this.split(" ").joinToString(" ") { word ->
        if (word.isEmpty()) {
            word
        } else {
            // The first character is uppercased without using a locale, while the rest is
            // lowercased with the device default locale.
            word[0].uppercaseChar() + word.substring(1).lowercase(Locale.getDefault())
        }
    }
}

fun String.capitalizeFirstLetter(): String {
    if (this.isEmpty()) return this
    // Only the first character is raised and everything after it is lowered: "hELLO wORLD" becomes
    // "Hello world".
    return this[0].uppercaseChar() + this.substring(1).lowercase(Locale.getDefault())
}

fun String.getShippingStatusLocalized(): String {
    // Only this exact literal is swapped for the fixed replacement; any other status, including
    // one differing only in case or spacing, is returned as is.
    return if (this == "Đã tiếp nhận") "Đơn hàng đã được đóng gói" else this
}

fun String.getStateToFilterSearch(): String {
    // "Thành phố" is checked before "Tỉnh". The replacement removes every occurrence of the word
    // followed by a space, anywhere in the text, not just at the start: "Tỉnh A" gives "A". If the
    // word appears without a trailing space, the text comes back unchanged.
    return if (this.contains("Thành phố")) {
        this.replace("Thành phố ", "")
    } else if (this.contains("Tỉnh")) {
        this.replace("Tỉnh ", "")
    } else {
        this
    }
}

fun String.getLocalizedShippingMethodName(appLanguage: AppLanguage): String {
    val carrierName = this
    // The case-insensitive match also normalizes case: any casing of the name comes back in the
    // fixed spelling. Vietnamese gets the accented form and every other language the unaccented
    // one; other carriers are returned as given for every language.
    return if (carrierName.equals("Giao Hàng Tiết Kiệm", ignoreCase = true)) {
        if (appLanguage == AppLanguage.VIETNAMESE) "Giao Hàng Tiết Kiệm" else "Giao Hang Tiet Kiem"
    } else {
        carrierName
    }
}

fun String.parseHtml(text: String): Spanned {
    // Parses the text argument, not the receiver. Compact mode separates block elements with
    // single line breaks.
    return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

infix fun String?.equalValue(text: String?): Boolean {
    // True only for two equal, non-null, non-blank strings: null with null is false and "  " with
    // "  " is false, so blank input never counts as a match.
    return this == text && !this.isNullOrBlank() && !text.isNullOrBlank()
}

/**
 * NFKC folds compatibility characters into their plain forms, for example the full-width 'Ａ'
 * becomes 'A' and the 'ﬁ' ligature becomes "fi".
 */
fun String.normalizeNFKC(): String = Normalizer.normalize(this, Normalizer.Form.NFKC)

@JvmName("isNotEmptySpaceOf")
fun isNotEmptySpace(text: String?): Boolean = text.isNotEmptySpace()

@JvmName("isEmptyOrOf")
fun isEmptyOr(text: String?, invalid: String): Boolean = text.isEmptyOr(invalid)

@JvmName("capitalizeAllWordsOf")
fun capitalizeAllWords(text: String): String = text.capitalizeAllWords()

@JvmName("getStateToFilterSearchOf")
fun getStateToFilterSearch(text: String): String = text.getStateToFilterSearch()

/**
 * Java callers pass the name first and the language second, matching the receiver and argument of
 * the extension.
 */
@JvmName("getLocalizedShippingMethodNameOf")
fun getLocalizedShippingMethodName(defaultName: String, lang: AppLanguage): String =
    defaultName.getLocalizedShippingMethodName(lang)
