/*
 * Context helpers for cache subfolders, runtime permission checks, clipboard copy, opening the
 * dialer and dp-to-pixel conversion, each working through the receiver Context. hasPermissions
 * builds on hasPermission, and the JvmName top-level functions forward to the extension forms for
 * Java callers.
 */
package com.dalvivo.common.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import java.io.File

fun Context.createInternalFolderIfNeeded(folderName: String): String {
    val baseFolderPath = cacheDir.toString() + "/" + folderName + "/"
    val file = File(baseFolderPath)
    // mkdir creates only the last path segment, and its result is not checked, so the path is
    // returned whether or not creation succeeded.
    if (!file.exists()) {
        file.mkdir()
    }
    return file.absolutePath
}

fun Context.hasPermission(permission: String): Boolean {
    // Below API 23 permissions are granted at install time, so the check reports true.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

fun Context.hasPermissions(permissions: List<String>): Boolean {
    var result = true

    // Every permission is checked with no early exit; an empty list yields true.
    permissions.forEach {
        if (!this.hasPermission(it))
            result = false
    }

    return result
}

fun Context.getScreenSize(): DisplayMetrics {
    return resources.displayMetrics
}

fun Context?.getInt(@IntegerRes resId: Int): Int {
    // A null Context yields 0 instead of throwing.
    return this?.resources?.getInteger(resId) ?: 0
}


fun Context.copyToClipboard(text: CharSequence) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

fun Context.makeCall(phoneNumber: String) {
    // ACTION_DIAL only opens the dialer with the number filled in, so the user still places the
    // call.
    val callIntent = Intent(Intent.ACTION_DIAL)
    callIntent.data = Uri.parse("tel:$phoneNumber")
    startActivity(callIntent)
}

fun Context.convertDpToPixel(dimension: Int): Int {
    val metrics = resources.displayMetrics
    // The result is truncated toward zero: 10 dp at density 2.75 gives 27 px.
    return (dimension * metrics.density).toInt()
}

/**
 * The same as copyToClipboard(text), for callers that name the argument clipboardText.
 */
fun Context.copyToClipboard(clipboardText: String) = copyToClipboard(clipboardText as CharSequence)

@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, text: CharSequence) = context.copyToClipboard(text)

@JvmName("convertDpToPixelOf")
fun convertDpToPixel(context: Context, dimension: Int): Int = context.convertDpToPixel(dimension)
