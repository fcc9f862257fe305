/*
 * Downloads files over HTTP on one background thread and reports progress, completion and failure
 * to caller lambdas. downloadImage saves into a bbook folder under the app's internal files
 * directory, named after the URL's last path segment. downloadToExternal writes into the public
 * DCIM/Camera folder and asks the media scanner to index the result. Both hand off to the private
 * download routine, and getFileBBook and isFileExist resolve the same internal path to find an
 * earlier download.
 */
package com.dalvivo.manager.downloader

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.getRealDevicePath

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

import javax.inject.Inject

class InternalDownloader @Inject constructor(
    private val context: Context,
    private val deviceUtils: DeviceUtils
) {
    /**
     * A single worker runs downloads one at a time in submission order, so a long file delays
     * every later request.
     */
    private val executorService = Executors.newFixedThreadPool(1)
    private val mainThread = Handler(Looper.getMainLooper())

    fun downloadImage(
        url: String,
        processCallBack: (String, Int) -> Any,
        onComplete: (String) -> Any,
        onError: (String) -> Any
    ) {
        executorService.execute {
            download(url, processCallBack, onComplete, onError)
        }
    }

    fun downloadToExternal(
        url: String,
        processCallBack: (String, Int) -> Any,
        onComplete: (String) -> Any,
        onError: (String) -> Any
    ) {
        val saveFolder = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ), "Camera"
        )
        // A URL with no path segment falls back to the fixed name, so such downloads overwrite one
        // another.
        val mediaName = Uri.parse(url).lastPathSegment ?: "mediaName"
        executorService.execute {
            download(
                link = url,
                processCallBack = processCallBack,
                onComplete = onComplete,
                onError = onError,
                File(saveFolder, mediaName),
                true
            )
        }
    }

    fun getFileBBook(link: String): File {
        val mediaName = Uri.parse(link).lastPathSegment ?: "mediaName"
        return getInternalSaveFile(mediaName)
    }

    fun isFileExist(link: String): Boolean {
        val mediaName = Uri.parse(link).lastPathSegment ?: "mediaName"
        // Builds the same bbook path as getInternalSaveFile but does not register the file for
        // deletion on exit.
        val bbookDir = File("${context.filesDir.path}/bbook").apply {
            if (!exists())
                mkdir()
        }
        return File(bbookDir, mediaName).exists()
    }

    private fun isImageUrl(url: String): Boolean {
        return url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".jpg")
    }

    private fun isVideoUrl(url: String): Boolean {
        return url.endsWith(".mp4")
    }

    private fun getInternalSaveFile(fileName: String): File {
        val bbookDir = File("${context.filesDir.path}/bbook").apply {
            if (!exists())
                mkdir()
        }
        return File(bbookDir, fileName).apply {
            // The file is registered to be deleted when the JVM exits normally.
            deleteOnExit()
        }
    }


    private fun download(
        link: String,
        processCallBack: (String, Int) -> Any,
        onComplete: (String) -> Any,
        onError: (String) -> Any,
        saveFile: File? = null,
        shouldSaveToGallery: Boolean = false
    ) {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(link)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            val fileLength = connection.contentLength
            val input = connection.inputStream
            val uri = Uri.parse(link)
            // With no target file given, the internal bbook file named after the last path segment
            // is used.
            val newFile = saveFile ?: getInternalSaveFile(uri.lastPathSegment ?: "mediaName")
            newFile.delete()
            // The body is copied in 2 KB chunks, and use closes both streams even if a read or
            // write throws.
            input.use { FileOutputStream(newFile).use { output ->
                val data = ByteArray(2 * 1024)
                var bytes = input.read(data)
                var total = 0
                while (bytes >= 0) {
                    output.write(data, 0, bytes)
                    total += bytes
                    bytes = input.read(data)
                    // Progress is computed when the main thread runs the callback
                    if (fileLength > 0) mainThread.post {
                        // Example: with total 1024 and fileLength 4096 this yields 25. When the
                        // server sends no length, contentLength is -1 and the enclosing check
                        // posts nothing.
                        val progressPercent = (total.toFloat() / fileLength.toFloat() * 100).toInt()
                        processCallBack(link, progressPercent)
                    }
                }
            } }
            if (shouldSaveToGallery) {
                // The scan makes the file visible to gallery apps. It runs asynchronously, and
                // completion is posted without waiting for it.
                MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), null, null)
            }
            mainThread.post {
                onComplete(link)
            }
        } catch (e: Exception) {
            // Any failure while connecting, reading or writing ends here. Unlike progress and
            // completion, onError runs on the worker thread, not the main thread.
            onError("")
        } finally {
            // Disconnecting in finally releases the connection whether the download succeeded or
            // failed.
            connection?.disconnect()
        }
    }

    private fun getStorageFile(fileName: String, mimeType: String): File {
        // On newer SDKs a MediaStore row is inserted and its real path resolved. If the resolver,
        // the insert or the path lookup yields null, the app-specific DCIM folder is used instead.
        return if (deviceUtils.sdkOverQ()) {
            context.contentResolver?.let { resolver ->
                val values = ContentValues()

                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                // JPEG goes under Pictures and any other MIME type under Movies, although both
                // rows are inserted into the Images collection.
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    if (mimeType == "image/jpeg")
                        Environment.DIRECTORY_PICTURES
                    else
                        Environment.DIRECTORY_MOVIES
                )
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                uri?.let { imageUri ->
                    val savePathResult = imageUri.getRealDevicePath(context)
                    if (savePathResult != null) {
                        File(savePathResult)
                    } else {
                        null
                    }
                }
            } ?: run {
                val storagePath = ContextWrapper(context)
                    .getExternalFilesDir(Environment.DIRECTORY_DCIM)
                File(storagePath, fileName)
            }
        } else {
            val externalStoragePublicDirectory = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            File(externalStoragePublicDirectory, fileName)
        }
    }

    private fun getVideoMineType(url: String): String? {
        // Returns null when no extension can be read from the URL or the extension has no known
        // MIME type; a path ending in .mp4, for example, maps to video/mp4.
        return MimeTypeMap.getFileExtensionFromUrl(url)?.let { ext ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }
    }

}
