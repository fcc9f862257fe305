package com.dalvivo.utils

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

private fun File.mimeType(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))

/**
 * By file extension: "a.jpg" is an image, "a.mp4" a video.
 */
fun File.isImage(): Boolean = mimeType()?.startsWith("image/") == true

val File.isImage: Boolean
    @JvmName("isImageFile") get() = isImage()

fun File.isVideo(): Boolean = mimeType()?.startsWith("video/") == true
