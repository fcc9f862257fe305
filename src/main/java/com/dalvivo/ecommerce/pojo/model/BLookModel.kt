/*
 * Wraps a BLook for display and turns missing strings into empty text, while the lists and the
 * image stay nullable.
 */
package com.dalvivo.ecommerce.pojo.model

import android.text.Spanned
import androidx.core.text.HtmlCompat

class BLookModel(val bLook: BLook) {

    fun getTemplateName(): String {
        return bLook.templateName ?: ""
    }


    val hashTags: MutableList<HashTagDetail>?
        get() = bLook.hashtags

    val title: String
        get() = bLook.title ?: ""

    fun getDescription(): String {
        return bLook.description ?: ""
    }

    /**
     * The description is parsed as HTML in legacy mode on every access; nothing is cached.
     */
    val descriptionHtml: Spanned
        get() = HtmlCompat.fromHtml(bLook.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Only the first image is exposed; an empty or null list gives null.
     */
    val images: String?
        get() = bLook.images?.firstOrNull()

    fun getSections(): MutableList<Section>? {
        return bLook.sections
    }

    fun getShortenLink(): String {
        return bLook.shortenLink ?: ""
    }
}
