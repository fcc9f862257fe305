/*
 * String extensions that validate emails and phone numbers, grab a video frame from a source path
 * or URL, and bold up to two substrings with a given size and color. Validation uses Android's
 * Patterns regexes. Frame extraction blocks until it is done and calls back only when a bitmap is
 * produced.
 */
package com.dalvivo.modules.shared.utils

import android.graphics.Bitmap
import android.graphics.Typeface.BOLD
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.Patterns
import kotlinx.coroutines.runBlocking

fun String.isEmail(): Boolean {
    return (Patterns.EMAIL_ADDRESS.matcher(this).matches())
}

fun String.isPhone(): Boolean {
    // A phone must match Patterns.PHONE and be 10 to 13 characters long inclusive, so "0912345678"
    // passes while a 9-digit string fails.
    return Patterns.PHONE.matcher(this).matches() && this.length >= 10 && this.length <= 13
}

fun String.retryVideoFrameFromVideo(callback: (bitmap: Bitmap) -> Any?) {
    val value = this
    // runBlocking makes the call return only after the frame has been fetched and the callback has
    // run.
    runBlocking {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(value, HashMap())
            val bitmap = mediaMetadataRetriever.frameAtTime
            // A null frame skips the callback without raising an error.
            bitmap?.let { callback(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure is rethrown as a plain Throwable carrying the original message, and the
            // finally block still releases the retriever.
            throw Throwable("Exception in String.retryVideoFrameFromVideo" + e.message)
        } finally {
            mediaMetadataRetriever?.release()
        }
    }
}

fun String.spannableBuilder(
    highLight1: String? = null,
    highLight2: String? = null,
    textSize: Float,
    color: Int,
): SpannableStringBuilder {

    val spannableStringBuilder = SpannableStringBuilder(this)

    highLight1?.let {
        // Only the first occurrence is styled; with "Hello Bob" and "Bob" the span covers indices
        // 6 to 9, and a missing substring adds no span.
        val index = spannableStringBuilder.indexOf(it)
        if (index != -1) {
            val boldSpan: StyleSpan = object : StyleSpan(BOLD) {
                // The size and color are applied to the paint before the bold style, so the
                // highlight draws larger or smaller and recolored as well as bold.
                override fun updateDrawState(ds: TextPaint?) {
                    ds?.textSize = textSize
                    ds?.color = color
                    super.updateDrawState(ds)
                }
            }
            spannableStringBuilder.setSpan(
                boldSpan,
                index,
                index + it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    highLight2?.let {
        // The second highlight is handled the same way, so the two spans can overlap if the
        // substrings do.
        val index = spannableStringBuilder.indexOf(highLight2)
        if (index != -1) {
            val boldSpan: StyleSpan = object : StyleSpan(BOLD) {
                override fun updateDrawState(ds: TextPaint?) {
                    ds?.textSize = textSize
                    ds?.color = color

                    super.updateDrawState(ds)
                }
            }
            spannableStringBuilder.setSpan(
                boldSpan,
                index,
                index + highLight2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannableStringBuilder
}
