/*
 * Creator.create builds a helper, and handle attaches it to one text view, makes its text
 * spannable and adds a TextWatcher that recolours after each edit. Recolouring removes the
 * helper's own spans, which are marked by HashTagSpan. It then sets one span per regex match: a
 * ClickableSpan when a listener exists, otherwise a colour span.
 */
package com.dalvivo.modules.shared.utils.hashTagHelper

import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * Colours the hashtags (# followed by letters, digits or _) of a text view's text in hashTagColor,
 * now and on every later text change; with a listener, a tap on a hashtag hands it over without
 * the #.
 */
class HashTagHelper private constructor(
    private val hashTagColor: Int,
    private val listener: OnHashTagClickListener?
) {

    fun interface OnHashTagClickListener {
        fun onHashTagClicked(hashTag: String)
    }

    private var textView: TextView? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            setColorsToAllHashTags(s)
        }
    }

    fun handle(textView: TextView) {
        // Only the first call attaches; later calls, even with another view, are ignored.
        if (this.textView == null) {
            this.textView = textView
            textView.addTextChangedListener(watcher)
            // setText with SPANNABLE also runs the watcher, which colours the text already
            // present.
            textView.setText(textView.text, TextView.BufferType.SPANNABLE)
            if (listener != null) {
                // LinkMovementMethod routes taps to ClickableSpan.onClick, and a transparent
                // highlight hides the tap selection.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = android.graphics.Color.TRANSPARENT
            }
        }
    }

    /** The hashtags of the handled text, without #. */
    fun getAllHashTags(): List<String> =
        HASH_TAG.findAll(textView?.text ?: "").map { it.value.substring(1) }.toList()

    private fun setColorsToAllHashTags(text: Spannable) {
        // Only spans that implement HashTagSpan are removed, so any other spans in the text stay.
        text.getSpans(0, text.length, HashTagSpan::class.java).forEach { text.removeSpan(it) }
        HASH_TAG.findAll(text).forEach { match ->
            val span: CharacterStyle = if (listener != null) {
                HashTagClickSpan(match.value.substring(1))
            } else {
                HashTagColorSpan()
            }
            // range.last is inclusive, hence +1; for example, "#sale" starting at 4 spans 4 to 9.
            // Exclusive-exclusive keeps text typed at the edges out of the span.
            text.setSpan(span, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private interface HashTagSpan

    private inner class HashTagColorSpan : ForegroundColorSpan(hashTagColor), HashTagSpan

    private inner class HashTagClickSpan(private val hashTag: String) : ClickableSpan(), HashTagSpan {
        override fun onClick(widget: View) {
            listener?.onHashTagClicked(hashTag)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The tag keeps hashTagColor with no underline instead of the default link look.
            ds.color = hashTagColor
            ds.isUnderlineText = false
        }
    }

    object Creator {
        fun create(color: Int, listener: OnHashTagClickListener?): HashTagHelper =
            HashTagHelper(color, listener)
    }

    private companion object {
        /**
         * \p{L} and \p{N} match letters and digits of any script, so "#été_2" is one tag, and
         * matching stops at punctuation or a space.
         */
        val HASH_TAG = Regex("#[\\p{L}\\p{N}_]+")
    }
}
