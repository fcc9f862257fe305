/*
 * Reads and writes text in the app's private files directory, and wraps a file as an image part
 * for a multipart upload. Read and write errors are only logged, so callers get null or nothing
 * written.
 */
package com.dalvivo.common.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

object FileHelper {
    fun readFromFile(context: Context, fileName: String): String? {
        var returnString: String? = null
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it also
            // returns null.
            returnString = File(context.filesDir, fileName).readText()
        } catch (e: IOException) {
            Timber.e("/// Read file failed: $e")
            // File not found or other issue, return null
        }
        return returnString
    }

    fun writeToFile(context: Context, fileName: String, value: String) {
        try {
            // MODE_PRIVATE replaces the file's existing content instead of appending to it.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                it.write(value.toByteArray())
            }
        } catch (e: IOException) {
            Timber.e("/// Write file failed: $e")
        }
    }

    fun prepareFilePart(partName: String, fileUri: Uri): MultipartBody.Part {
        // Only the URI's path part is used, read as a local file path.
        val file = File(fileUri.path ?: "")
        val requestFile = file.asRequestBody(
            "image/*".toMediaTypeOrNull()
        )
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }
}
