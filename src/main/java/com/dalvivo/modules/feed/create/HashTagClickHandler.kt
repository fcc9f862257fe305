/*
 * Passes the name of a clicked hashtag to the fragment's onTagSelected.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.pojo.models.HashTag

class HashTagClickHandler(private val fragment: Step2ContentFragment) : (HashTag) -> Unit {
    override fun invoke(tag: HashTag) {
        // A null tag name is passed on as an empty string.
        val tagName = tag.tagName ?: ""
        fragment.onTagSelected(tagName)
    }
}
