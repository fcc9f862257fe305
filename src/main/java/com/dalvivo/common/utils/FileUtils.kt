/*
 * Stores bitmaps as image files, clears cache folders, turns content URIs into file paths and
 * reads the length of a video. Bitmaps go to one of three places. The first is a folder under a
 * caller-given cache path, built by getCacheDir, which clearCacheFile can also empty. The second
 * is a "bidu" folder under the public Pictures directory. The third is a caller-given output
 * folder, after the image is downsampled. The save methods return the new file's path or File.
 * Errors are handled in different ways: a thrown IOException, a null result, or Long.MAX_VALUE.
 */
package com.dalvivo.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    /**
     * Shared external Pictures directory; only saveBitmapToExternalStorage writes here.
     */
    private fun getFileDir(): File {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    }

    /**
     * Only builds the File; it does not create the folder, so callers call mkdirs. For example,
     * ("/data/cache") with the default folder gives /data/cache/bidu_image.
     */
    fun getCacheDir(cacheDirPath: String, folderType : String = BIDU_IMAGE_CACHE_DIR) =  File(cacheDirPath + "/" + folderType)

    /**
     * Uses the given File first, otherwise a File built from filePath, and returns false when both
     * are null. For a directory it deletes the direct children only and returns true even if some
     * deletes fail; the directory itself is kept, and a child folder that is not empty survives
     * because File.delete fails on it. For a plain file it returns the result of delete.
     */
    fun clearCacheFile(fileOrDirectory: File? = null, filePath: String? = null): Boolean {
        val file = fileOrDirectory ?: filePath?.let { File(it) }
        file?.let {
            if (it.isDirectory) {
                // listFiles returns null when the directory cannot be read, and the safe call then
                // skips the deletes.
                it.listFiles()?.map { child ->
                    child.delete()
                }
                return true
            } else {
                return it.delete()
            }
        }
        return false
    }

    /**
     * Writes JPEG at quality 100 into the getCacheDir folder, creating the folder first, and
     * returns the new file's absolute path.
     */
    fun saveBitmapToCacheStorage(bitmap: Bitmap,
                                 cacheDirPath: String,
                                 folderType : String = BIDU_IMAGE_CACHE_DIR): String? {
        val bgDir = getCacheDir(cacheDirPath, folderType)
        if (!bgDir.exists()) {
            bgDir.mkdirs()
        }
        // A 20-character random part keeps repeated saves from reusing a name; the .jpg suffix
        // matches DEFAULT_IMAGE_FILE_TYPE only while that stays JPEG.
        val imageName = "bidu_" + StringUtils.randomToString(20) + ".jpg"
        val file = File(bgDir, imageName)
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { fos ->
            bitmap.compress(DEFAULT_IMAGE_FILE_TYPE, 100, fos)
            fos.flush()
        }
        val savedUri: Uri = Uri.fromFile(file)
        return savedUri.path
    }

    @Throws(IOException::class)
    fun saveBitmapToExternalStorage(bitmap: Bitmap): String? {
        val bgFile: File = File(getFileDir(), "/bidu")
        if (!bgFile.exists())
            bgFile.mkdirs()
        val imageName = "bidu_" + StringUtils.randomToString(20) + ".png"
        val file: File = File(bgFile, imageName)
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
        val savedUri: Uri = Uri.fromFile(file)
        return savedUri.path
    }

    /**
     * If the resolver gives no cursor, it falls back to the URI's own path. Otherwise it reads the
     * DATA column of the first row, and returns null when there is no row or no such column.
     */
    fun getRealPathFromURI(context: Context, contentURI: Uri): String? {
        val cursor = context.contentResolver.query(contentURI, null, null, null, null)
        return if (cursor == null) {
            contentURI.path
        } else {
            var result: String? = null
            if (cursor.moveToFirst()) {
                val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx >= 0) result = cursor.getString(idx)
            }
            cursor.close()
            result
        }
    }

    /**
     * Decodes twice, first for size only and then at a power-of-two sample size, and saves the
     * result as JPEG quality 100 in outputPath. Any exception, including a failed decode hitting
     * the !!, turns into a null result.
     */
    fun saveBitmapToCacheFileWithCompress(file: File,
                                          outputPath: String) = try {
        var bitmap: Bitmap? = null
        val compressRatio = 6
        //decode image size
        val BitmapOpFactory = BitmapFactory.Options()
        // inJustDecodeBounds fills outWidth and outHeight without loading pixels, so a new stream
        // must be opened for the real decode.
        BitmapOpFactory.inJustDecodeBounds = true
        BitmapOpFactory.inSampleSize = 1
        var stream = FileInputStream(file)
        BitmapFactory.decodeStream(stream, null, BitmapOpFactory)
        stream.close()

        // Doubles the sample size while both halved sizes stay at least 75. For 1200x800 it goes
        // from 1 to 2 to 4 to 8, stopping because 800/8/2 = 50, and decodes to about 150x100. If
        // either side is under 150, the size stays at 1.
        var widthSampleSize: Int = 1
        while (BitmapOpFactory.outWidth / widthSampleSize / 2 >= 75 &&
            BitmapOpFactory.outHeight / widthSampleSize / 2 >= 75) {
            widthSampleSize *= 2
        }

        var BitmapOp = BitmapFactory.Options()
        BitmapOp.inSampleSize = widthSampleSize
        stream = FileInputStream(file)
        bitmap = BitmapFactory.decodeStream(stream, null, BitmapOp)
        stream.close()
        // The name uses whole seconds, so two saves to the same folder within one second write to
        // the same file.
        val file = File(outputPath, "image_" + (System.currentTimeMillis() / 1000).toString() + ".jpg")
        val decoded = bitmap!!
        // 0-100 compress ratio
        val baos = FileOutputStream(file)
        decoded.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        baos.flush()
        baos.close()
        file
    }catch (e: Exception){
        null
    }

    /**
     * Returns the duration metadata in milliseconds. It returns Long.MAX_VALUE on
     * IllegalArgumentException or SecurityException, so a check against a maximum length rejects
     * such files. A missing duration makes parseLong throw, and that exception is not caught here.
     */
    @Throws(IOException::class)
    fun getVideoDuration(context: Context, selectedVideoFile: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(selectedVideoFile))
            java.lang.Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Long.MAX_VALUE
        } catch (e: SecurityException) {
            e.printStackTrace()
            Long.MAX_VALUE
        } finally {
            // Runs on every path, including both error returns.
            retriever.release()
        }
    }

    val DEFAULT_IMAGE_FILE_TYPE = Bitmap.CompressFormat.JPEG
    val BIDU_SHARE_IMAGE_CACHE_DIR = "bidu_share_image"
    val BIDU_IMAGE_CACHE_DIR = "bidu_image"
}
