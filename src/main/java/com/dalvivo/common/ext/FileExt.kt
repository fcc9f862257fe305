/*
 * File and image helpers that name files, make downscaled PNG copies in a cache subfolder, decode
 * images with sampling and EXIF rotation, and save bitmaps as JPEG to the shared Pictures
 * collection. compressSize decodes through ImageUtils.decodeFile and writes under
 * createInternalFolderIfNeeded(FOLDER_NAME) with a randomFileName. decodeToBitmap runs a
 * bounds-only pass, then a sampled pass, then rotation. saveMediaToStorage writes through
 * MediaStore from API 29 and to a plain file below it.
 */
package com.dalvivo.common.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.dalvivo.common.utils.ImageUtils
import com.dalvivo.common.utils.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale

const val FOLDER_NAME = "bidu-media"
const val RANDOM_LENGTH = 20

fun File.getMimeType(): String {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
    return MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: "image/*"
}

fun File.fileName(): String {
    // A zero-length name is replaced by randomFileName().
    return this.name.length.takeIf { it != 0 }?.run { this@fileName.name }
        ?: this@fileName.randomFileName()
}

/**
 * RANDOM_LENGTH is passed to StringUtils.randomToString, and the original extension is kept as it
 * is, so photo.JPG yields a name ending in .JPG.
 */
fun File.randomFileName() = StringUtils.randomToString(RANDOM_LENGTH) + "." + extension
fun File.createNewFilePath(context: Context) =
    context.createInternalFolderIfNeeded(FOLDER_NAME) + File.separator + randomFileName()

/**
 * Returns null when ImageUtils.decodeFile yields no bitmap; otherwise it writes a new PNG into the
 * cache subfolder and leaves this file untouched. PNG is lossless, so the quality value of 100 has
 * no effect.
 */
fun File.compressSize(context: Context, reqWidth: Int = 720, reqHeight: Int = 720): File? {
    val img: Bitmap = ImageUtils.decodeFile(this, reqWidth, reqHeight) ?: return null

    val fileName = this.randomFileName()
    val internalFolderPath = context.createInternalFolderIfNeeded(FOLDER_NAME)
    val resultFile = File(internalFolderPath, fileName)
    // use closes the stream even if compress throws, and the exception still reaches the caller.
    FileOutputStream(resultFile).use { fout ->
        img.compress(Bitmap.CompressFormat.PNG, 100, fout)

        fout.flush()
    }

    return resultFile ?: return null
}

fun String?.compressSize(context: Context, reqWidth: Int = 720, reqHeight: Int = 720): File? {
    // A null path or a path that does not exist gives null without creating the cache folder.
    return File(this ?: return null).takeIf { it.exists() }?.compressSize(
        context,
        reqWidth,
        reqHeight
    )
}

/**
 * Returns null if the file cannot be decoded. Any exception or OutOfMemoryError is swallowed,
 * leaving whichever bitmap was last assigned, so a failure during rotation returns the unrotated
 * image.
 */
fun File.decodeToBitmap(reqWidth: Int = 720, reqHeight: Int = 720): Bitmap? {
    var bitmap: Bitmap? = null

    try {
        //decode image size
        val imageOptionsForSize = BitmapFactory.Options()
        // This bounds-only pass fills in the image's dimensions without allocating pixels, so the
        // size can be used to pick a sample size.
        imageOptionsForSize.inJustDecodeBounds = true

        FileInputStream(this).use { stream ->
            BitmapFactory.decodeStream(stream, null, imageOptionsForSize)
        }

        //decode with inSampleSize
        val options = BitmapFactory.Options()
        options.inSampleSize =
            ImageUtils.calculateInSampleSize(imageOptionsForSize, null, reqWidth, reqHeight)

        // A new stream is opened because the first one was consumed and closed by the bounds pass.
        bitmap = FileInputStream(this).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }

        var rotationAngle = 0
        bitmap?.let {
            val ei = ExifInterface(this.path)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Only the three plain rotations are handled; mirrored or transposed EXIF orientations
            // map to 0 and are returned as decoded.
            rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
        val rotatedBitmap = if (rotationAngle != 0) {
            val matrix = Matrix()
            matrix.setRotate(rotationAngle.toFloat())

            // For example, a 400x300 bitmap tagged ORIENTATION_ROTATE_90 becomes a 300x400 copy.
            Bitmap.createBitmap(
                bitmap!!,
                0,
                0,
                bitmap!!.width,
                bitmap!!.height,
                matrix,
                true
            )
        } else {
            null
        }
        // The unrotated bitmap is recycled only after a rotated copy exists, so the caller
        // receives just the rotated copy.
        rotatedBitmap?.let {
            bitmap?.recycle()
            bitmap = rotatedBitmap
        }


    } catch (e: Exception) {

    } catch (e: OutOfMemoryError) {

    }

    return bitmap
}

fun saveMediaToStorage(context: Context?, bitmap: Bitmap) {
    val filename = "BIDU_${System.currentTimeMillis()}.jpg"
    var fos: OutputStream? = null
    // From API 29 the image is inserted into MediaStore under Pictures. Below that, it is written
    // directly into the public Pictures directory.
    if (Build.VERSION.SDK_INT >= 29) {
        context?.contentResolver?.also { resolver ->
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val imageUri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // A null context, or an insert that returns no Uri, leaves fos null, and nothing is
            // written.
            fos = imageUri?.let { resolver.openOutputStream(it) }
        }
    } else {
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val image = File(imagesDir, filename)
        fos = FileOutputStream(image)
    }
    // use closes the stream after the JPEG is written at quality 100.
    fos?.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

    }
}
