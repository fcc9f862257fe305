package com.dalvivo.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.rxjava3.core.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses one image file into a cache folder: scaled down to fit maxWidth by maxHeight, then
 * re-encoded at falling quality until it is at most maxSize KB. A limit of 0 means no limit.
 * Built with compress(file, outPath) and the set* calls; the work runs on asObservable().
 */
class ImageCompress private constructor(
    private val file: File,
    private val builder: CompressBuilder
) {

    companion object {
        fun compress(file: File, outPath: String): ImageCompress =
            ImageCompress(file, CompressBuilder(cacheDirPath = outPath))

        /**
         * Deletes the files left in the cache folder by earlier compressions.
         */
        fun clearOldCacheImage(cacheDirPath: String) {
            File(cacheDirPath).listFiles()?.forEach { if (it.isFile) it.delete() }
        }
    }

    fun setMaxSize(maxSize: Int): ImageCompress = apply { builder.maxSize = maxSize }

    fun setMaxWidth(maxWidth: Int): ImageCompress = apply { builder.maxWidth = maxWidth }

    fun setMaxHeight(maxHeight: Int): ImageCompress = apply { builder.maxHeight = maxHeight }

    /**
     * Emits the compressed file; a file that cannot be decoded as an image (a video, say) is
     * emitted unchanged.
     */
    fun asObservable(): Observable<File> = Observable.fromCallable { compressFile() }

    fun deleteFile(file: File): Boolean = file.exists() && file.delete()

    private fun compressFile(): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file

        val maxWidth = if (builder.maxWidth > 0) builder.maxWidth else bounds.outWidth
        val maxHeight = if (builder.maxHeight > 0) builder.maxHeight else bounds.outHeight
        val options = BitmapFactory.Options().apply {
            inSampleSize = ImageUtils.calculateInSampleSize(bounds, null, maxWidth, maxHeight)
        }
        var bitmap = BitmapFactory.decodeFile(file.path, options) ?: return file
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                maxOf((bitmap.width * scale).toInt(), 1),
                maxOf((bitmap.height * scale).toInt(), 1),
                true
            )
        }

        var quality = 90
        var bytes = encode(bitmap, quality)
        if (builder.maxSize > 0 && builder.compressFormat != Bitmap.CompressFormat.PNG) {
            while (bytes.size > builder.maxSize * 1024 && quality > 10) {
                quality -= 10
                bytes = encode(bitmap, quality)
            }
        }

        val outDir = File(builder.cacheDirPath).apply { mkdirs() }
        val extension = if (builder.compressFormat == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val outFile = File(outDir, "${file.nameWithoutExtension}_${System.currentTimeMillis()}.$extension")
        FileOutputStream(outFile).use { it.write(bytes) }
        return outFile
    }

    private fun encode(bitmap: Bitmap, quality: Int): ByteArray =
        ByteArrayOutputStream().use {
            bitmap.compress(builder.compressFormat, quality, it)
            it.toByteArray()
        }
}
