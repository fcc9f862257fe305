/*
 * Resolves bbook media names to downloaded files through the downloader, handing images to a
 * bitmap decoder and videos back as file URIs.
 */
package com.dalvivo.modules.bbook.play

import android.graphics.Bitmap
import android.net.Uri
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.bbook.widgets.utils.ResourceProvider
import com.dalvivo.modules.shared.utils.ImageUtils

class AppResourceProvider(private val internalDownloader: InternalDownloader) : ResourceProvider {
    override fun provideImage(media: String): Bitmap? {
        return ImageUtils.decodeFile(internalDownloader.getFileBBook(media), 1000, 1000)
    }

    override fun provideVideo(media: String): Uri? {
        // Any exception while resolving the file or building the URI yields null instead of
        // propagating.
        return try {
            Uri.fromFile(internalDownloader.getFileBBook(media))
        } catch (ex: Exception) {
            null
        }
    }

}
