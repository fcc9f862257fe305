package com.dalvivo.common.ext

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import java.lang.ref.WeakReference

fun TextView.setColorText(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/**
 * Shows the text struck through, e.g. a price before the sale. A null text shows nothing.
 */
fun TextView.applyStrikeThrough(text: CharSequence?) {
    this.text = text
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

@JvmName("applyStrikeThroughOf")
fun applyStrikeThrough(textView: TextView, text: CharSequence?) = textView.applyStrikeThrough(text)

/**
 * Replaces the start drawable and keeps the other three.
 */
fun TextView.setLeftDrawables(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

/**
 * Replaces the end drawable and keeps the other three.
 */
fun TextView.setRightDrawables(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

/**
 * Sets all four compound drawables from resource ids; a null side is left empty, so a call with no
 * argument clears them.
 */
fun TextView.setDrawableCompat(
    @DrawableRes drawableStartCompat: Int? = null,
    @DrawableRes drawableTopCompat: Int? = null,
    @DrawableRes drawableEndCompat: Int? = null,
    @DrawableRes drawableBottomCompat: Int? = null
) {
    fun drawable(id: Int?) = id?.let { ContextCompat.getDrawable(context, it) }
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawable(drawableStartCompat),
        drawable(drawableTopCompat),
        drawable(drawableEndCompat),
        drawable(drawableBottomCompat)
    )
}

fun TextView.setTextSizeSP(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

/**
 * Shows html with its links clickable; a tapped link's address goes to onLinkClickListener instead
 * of opening a browser. The listener is held weakly, so it does nothing once it is collected.
 */
fun TextView.setTextViewHTML(html: String?, onLinkClickListener: WeakReference<(String) -> Unit>?) {
    val sequence = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    val builder = SpannableStringBuilder(sequence)
    builder.getSpans(0, sequence.length, URLSpan::class.java).forEach { span ->
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClickListener?.get()?.invoke(span.url)
            }
        }, start, end, if (flags != 0) flags else Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.removeSpan(span)
    }
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}
