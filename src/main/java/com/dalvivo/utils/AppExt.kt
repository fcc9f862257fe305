package com.dalvivo.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * dp to whole pixels for this display (the fraction is truncated).
 */
fun Float.toPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()

@JvmName("toPxOf")
fun toPx(value: Float, context: Context): Int = value.toPx(context)

fun Float.dpToPx(context: Context): Int = toPx(context)

/**
 * Creates cacheDir/folderName when missing and returns its absolute path.
 */
fun Context.createInternalFolderIfNeeded(folderName: String): String {
    val folder = File(cacheDir, folderName)
    if (!folder.exists()) {
        folder.mkdirs()
    }
    return folder.absolutePath
}

/**
 * isLight true asks for dark status bar icons (for a light background).
 */
fun Fragment.setStatusBarIconColor(isLight: Boolean) {
    activity?.window?.decorView?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            it.windowInsetsController?.setSystemBarsAppearance(
                if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            it.systemUiVisibility = if (isLight) {
                it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}

/**
 * Runs block only when this is true.
 */
inline fun Boolean.then(block: () -> Unit) {
    if (this) block()
}

/**
 * Writes this bitmap into the app's "image" cache folder as fileName, PNG for a ".png" name and
 * JPEG otherwise, at the given quality. Null when writing fails.
 */
fun Bitmap.toFile(context: Context, fileName: String, quality: Int = 100): File? {
    return runCatching {
        val file = File(context.createInternalFolderIfNeeded("image"), fileName)
        val format = if (fileName.endsWith(".png", ignoreCase = true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        FileOutputStream(file).use { compress(format, quality, it) }
        file
    }.getOrNull()
}
