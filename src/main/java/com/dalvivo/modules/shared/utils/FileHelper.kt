/*
 * Reads and writes whole text files by name in the app's private internal files directory, so a
 * read with the same fileName returns what writeToFile stored. IOExceptions are logged, not
 * thrown.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.IOException

object FileHelper {
    fun readFromFile(context: Context, fileName: String): String? {
        var values: String? = null
        try {
            // On an IOException, values stays null, so the caller gets null.
            values = File(context.filesDir, fileName).readText()
        } catch (e: IOException) {
            Timber.e("Read file failed: $e")
        }
        return values
    }

    fun writeToFile(context: Context, fileName: String, value: String) {
        try {
            // MODE_PRIVATE replaces any existing contents, and use closes the stream even when the
            // write fails.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                it.write(value.toByteArray())
            }
        } catch (e: IOException) {
            Timber.e("Write file failed: $e")
        }
    }
}
