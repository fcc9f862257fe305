package com.dalvivo.modules.shared.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Image helpers of the social screens: the decoding of common/'s ImageUtils, plus loading a
 * bitmap from a link or a local path and the average colour of a bitmap.
 */
object ImageUtils {

    private val loader = Executors.newSingleThreadExecutor()

    fun decodeFile(file: File?, reqWidth: Int, reqHeight: Int): Bitmap? =
        com.dalvivo.common.utils.ImageUtils.decodeFile(file, reqWidth, reqHeight)

    fun decodeFile(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): File? =
        com.dalvivo.common.utils.ImageUtils.decodeFile(context, uri, reqWidth, reqHeight)

    /** Downloads and decodes the image of a link on the calling thread; null when that fails. */
    fun getBitmapFromURL(url: String): Bitmap? = runCatching {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }.getOrNull()

    /** Decodes the image file at a local path; null when it cannot be read. */
    fun getBitmapFromLocalPath(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /**
     * Loads the image of a link (or a local path) off the main thread and hands the bitmap, or
     * null when it could not be loaded, to onLoaded on the main thread.
     */
    fun getDrawableFromUrl(context: Context, url: String, onLoaded: (Bitmap?) -> Unit) {
        val handler = Handler(context.mainLooper ?: Looper.getMainLooper())
        loader.execute {
            val bitmap = if (url.startsWith("http://") || url.startsWith("https://")) {
                getBitmapFromURL(url)
            } else {
                runCatching { getBitmapFromLocalPath(url) }.getOrNull()
            }
            handler.post { onLoaded(bitmap) }
        }
    }

    /** The mean of the red, green and blue values of all pixels, opaque. */
    fun getAverageColor(bitmap: Bitmap): Int {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        if (pixels.isEmpty()) return 0xFF000000.toInt()
        var red = 0L
        var green = 0L
        var blue = 0L
        pixels.forEach {
            red += (it shr 16) and 0xFF
            green += (it shr 8) and 0xFF
            blue += it and 0xFF
        }
        val count = pixels.size
        return (0xFF shl 24) or ((red / count).toInt() shl 16) or
            ((green / count).toInt() shl 8) or (blue / count).toInt()
    }
}
