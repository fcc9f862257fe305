package com.dalvivo.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.dalvivo.common.ext.FOLDER_NAME
import com.dalvivo.common.ext.compressSize
import com.dalvivo.common.ext.createInternalFolderIfNeeded
import com.dalvivo.common.ext.decodeToBitmap
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /**
     * The largest power of two that keeps the decoded image at least reqWidth by reqHeight. With
     * an orientation of 90 or 270 degrees the image is taken as rotated, so its sides swap. For
     * example a 4000x3000 image for 1000x1000 gives 2.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        orientation: Int?,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val rotated = orientation == 90 || orientation == 270
        val height = if (rotated) options.outWidth else options.outHeight
        val width = if (rotated) options.outHeight else options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The file decoded near reqWidth by reqHeight and turned upright; null when it cannot be
     * decoded.
     */
    fun decodeFile(file: File?, reqWidth: Int, reqHeight: Int): Bitmap? =
        file?.takeIf { it.exists() }?.decodeToBitmap(reqWidth, reqHeight)

    /**
     * Decodes the image at uri (a file or content uri) near reqWidth by reqHeight and writes it as
     * a JPEG into the app's media cache folder. Returns the new file, or null when the image
     * cannot be read.
     */
    fun decodeFile(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): File? {
        val source = when (uri.scheme) {
            null, "file" -> uri.path?.let { File(it) }
            else -> File(context.cacheDir, "decode_${System.currentTimeMillis()}").let { copy ->
                runCatching {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(copy).use { input.copyTo(it) }
                    } ?: return null
                    copy
                }.onFailure { copy.delete() }.getOrNull()
            }
        } ?: return null
        val bitmap = decodeFile(source, reqWidth, reqHeight)
            .also { if (uri.scheme != null && uri.scheme != "file") source.delete() } ?: return null
        val folder = context.createInternalFolderIfNeeded(FOLDER_NAME)
        val result = File(folder, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        FileOutputStream(result).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return result
    }

    /**
     * A resized copy (at most 720x720) of the image at path, in the app's media cache folder; null
     * when the path is missing or cannot be decoded.
     */
    fun decodeFromFilePath(context: Context, path: String?): File? = path.compressSize(context)
}
