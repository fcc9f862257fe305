/*
 * Writes media into the files directory that DeviceUtils reports. Remote images and videos are
 * handed to FileDownloader under random UUID names, and in-memory bitmaps are encoded as JPEG into
 * a fashion subfolder. Each method returns the path of the file it targeted.
 */
package com.dalvivo.modules.shared.utils

import android.graphics.Bitmap
import android.net.Uri
import com.dalvivo.manager.downloader.FileDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class StorageUtils @Inject constructor(private val fileDownloader: FileDownloader,private val deviceUtils: DeviceUtils) {

    fun saveUrlImageToExternalStorage(url: String): String {
        val filesDir = deviceUtils.fileDir
        // A random UUID name keeps each new file from overwriting an earlier one; the path is
        // returned as soon as the download call returns.
        val imageFile = File(filesDir, UUID.randomUUID().toString() + ".jpg")

        fileDownloader.download(url, imageFile.absolutePath)

        return imageFile.absolutePath
    }

    fun saveUrlVideoToExternalStorage(url: String): String {
        val filesDir = deviceUtils.fileDir
        // The same scheme as for images, with a .mov extension.
        val videoFile = File(filesDir, UUID.randomUUID().toString() + ".mov")

        fileDownloader.download(url, videoFile.absolutePath)

        return videoFile.absolutePath
    }

    @Throws(IOException::class)
    fun saveBitmapToExternalStorage(bitmap: Bitmap): String? {
        val filesDir = deviceUtils.fileDir
        val boxingFolder = File("$filesDir/fashion")

        // mkdirs also creates any missing parent folders of the fashion directory.
        if (!boxingFolder.exists()) {
            boxingFolder.mkdirs()
        }

        // The name is built from the current time in milliseconds.
        val imageFileName = "fashion_" + System.currentTimeMillis() + ".jpg"
        val imageFile = File(boxingFolder, imageFileName)

        val fos = FileOutputStream(imageFile)
        // Quality 100 is the highest JPEG quality; the stream is flushed and closed before the
        // path is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        // The file URI is converted back to a plain path string for the caller.
        val imagePath = Uri.fromFile(imageFile)

        return imagePath.path
    }
}
