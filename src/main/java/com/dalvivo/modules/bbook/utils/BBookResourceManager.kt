/*
 * Downloads the image and video files that a book's scenes point to, skipping any link the
 * downloader already reports as present. The listener hears onStart with the pending links, then
 * progress per link, then onComplete. With nothing to fetch, onStart gets an empty list and
 * onComplete follows at once. All downloads are started together in one pass. Completion is
 * signalled when the callback for the last link in the list finishes or fails.
 */
package com.dalvivo.modules.bbook.utils

import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.bbook.widgets.models.BBook

import timber.log.Timber

/**
 * Helper class use for download all local file inside 1 BBook to local device
 */
class BBookResourceManager(private val bBook: BBook, private val internalDownloader: InternalDownloader) {

    interface Listener {
        fun onStart(downloadList: List<String>)
        fun onProcess(link: String, process: Int, position: Int)
        fun onComplete()
    }

    var listener: Listener? = null

    fun execute() {
        val mediaList = getAllMediaLink()
        var downloadList = emptyList<String>()

        mediaList.forEach {
            // Each occurrence is checked on its own before any download starts, so a link that is
            // listed twice and not on disk is queued twice.
            if (!isDownloaded(it)) {
                Timber.d("/// start $it")
                downloadList = downloadList.plus(it)
            }
        }
        listener?.onStart(downloadList)
        if (downloadList.isEmpty()) {
            listener?.onComplete()
            return
        } else {
            // The position sent to the listener is one-based, so the third link reports 3. On
            // error the listener gets an empty link with progress 100, and when the failed link is
            // the last one, onComplete is still sent.
            downloadList.forEachIndexed { index, s ->
                internalDownloader.downloadImage(
                    url = s,
                    processCallBack = { link, p ->
                        listener?.onProcess(link, p, index+1)
                        Timber.d("processCallBack ${link} - $p")
                    },
                    onComplete = {
                        val isLast = index == downloadList.size - 1
                        Timber.d("onComplete ${it}")
                        if (isLast)
                            listener?.onComplete()
                    }, onError = {
                        listener?.onProcess("", 100, index+1)
                        if (index == downloadList.size - 1)
                            listener?.onComplete()
                    })
            }
        }

    }

    private fun isDownloaded(link: String): Boolean {
        return internalDownloader.isFileExist(link)
    }

    private fun getAllMediaLink(): List<String> {
        val mediaLink = mutableListOf<String>()
        bBook.scenes?.forEach { scene ->
            val elements = scene.elements
            // This return@forEach skips the whole scene, while the one inside the element loop
            // below skips only that element.
            if (elements == null) return@forEach
            elements.forEach { element ->
                when (element.type) {
                    "image", "video" -> {
                        val media = element.item?.media ?: return@forEach
                        mediaLink.add(media)
                    }
                }
            }
        }
        return mediaLink
    }
}
