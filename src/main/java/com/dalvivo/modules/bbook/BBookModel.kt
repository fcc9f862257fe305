/*
 * Wraps a BBookWrapper for display, with fallbacks for a missing thumbnail or name. It also scans
 * the book's scenes for editable image and video elements. The element lists and the media counts
 * use the same filter, so for the same book they agree.
 */
package com.dalvivo.modules.bbook

import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import com.dalvivo.pojo.models.BBookWrapper

class BBookModel(
    val item: BBookWrapper
) {
    val imageThumbnail: String get() = item.thumbnail ?: ""
    val name: String get() = item.name ?: ""
    /**
     * Held only in this object, not in the wrapper; isLoaded simply reads it back.
     */
    var isDownloaded: Boolean = false
    val isLoaded get(): Boolean = isDownloaded
    val bBookValue: BBook?
        get() = item.values

    /**
     * Keeps, in scene order and then element order, each element typed "image" whose canEdit is
     * exactly true, so null or false is skipped. A null book, scenes list or elements list adds
     * nothing.
     */
    fun getImageElements(): ArrayList<Element> {
        val book = bBookValue
        return book?.let {
            val list = arrayListOf<Element>()
            book.scenes?.forEach { scene: Scene ->
                scene.elements?.forEach { element ->
                    if (element.type == "image" && element.canEdit == true) list.add(element)
                }
            }
            list

        } ?: arrayListOf()
    }

    /**
     * Same scan as getImageElements, keeping "video" elements instead.
     */
    fun getVideoElements(): ArrayList<Element> {
        val book = bBookValue
        return book?.let {
            val list = arrayListOf<Element>()
            book.scenes?.forEach { scene: Scene ->
                scene.elements?.forEach { element ->
                    if (element.type == "video" && element.canEdit == true) list.add(element)
                }
            }

            list
        } ?: arrayListOf()
    }

    /**
     * Counts both kinds in one pass. For example, elements image/true, image/null and video/true
     * give Pair(1, 1); other types are ignored.
     */
    val mediaItems: Pair<Int, Int> get() {
        var imageCounter = 0
        var videoCounter = 0

        val book = bBookValue
        return book?.let {
            book.scenes?.forEach { scene: Scene ->
                scene.elements?.forEach { element ->
                    when (element.type) {
                        "image" -> if (element.canEdit == true) imageCounter++
                        "video" -> if (element.canEdit == true) videoCounter++
                    }
                }
            }

            Pair(imageCounter, videoCounter)
        } ?: Pair(0, 0)

    }

    /**
     * Each access walks the whole book again through mediaItems.
     */
    val imageCount: Int get() {
        return mediaItems.first

    }

    val videoCount: Int get() {
        return mediaItems.second

    }
}
