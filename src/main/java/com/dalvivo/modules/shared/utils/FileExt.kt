package com.dalvivo.modules.shared.utils

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * The MIME type that the file's extension names; an unknown extension gives the image wildcard
 * type.
 */
fun File.getMimeType(): String {
    val extension = MimeTypeMap.getFileExtensionFromUrl(toString())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        ?: "image/*"
}

/**
 * The same as file.getMimeType(), for callers that pass the file.
 */
@JvmName("getMimeTypeOf")
fun getMimeType(file: File): String = file.getMimeType()
