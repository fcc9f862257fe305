/*
 * Reads video data with MediaMetadataRetriever, releasing the retriever after each use. It can
 * format the duration as clock text or grab the first frame as a bitmap. It can also guess whether
 * a URL is a video from substrings in it.
 */
package com.dalvivo.common.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.dalvivo.common.ext.getDefault

object VideoUtils {
    /**
     * Errors from setDataSource propagate to the caller after release. A missing duration goes
     * through getDefault.
     */
    fun getDurationVideo(path: String): String {
        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            metaRetriever.setDataSource(path, HashMap<String, String>())
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong().getDefault()
        } finally {
            metaRetriever.release()
        }
        return convertMilliToHMmSs(duration)
    }

    /**
     * 3,725,000 ms gives hours 1, minutes 2 and seconds 5, so "01:02:05"; 65,000 ms gives "01:05".
     * Hours wrap at 24.
     */
    private fun convertMilliToHMmSs(millisecond: Long): String {
        val seconds = millisecond / 1000 % 60
        val minutes = millisecond / (1000 * 60) % 60
        val hours = millisecond / (1000 * 60 * 60) % 24
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Returns the frame closest to time zero, or null if any exception occurs.
     */
    fun getImage(url: String): Bitmap? {
        var bmFrame: Bitmap? = null
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(url)
            bmFrame = mediaMetadataRetriever.getFrameAtTime(
                0,
                MediaMetadataRetriever.OPTION_CLOSEST
            )   //unit in microsecond
        } catch (_: Exception) {
        } finally {
            runCatching { mediaMetadataRetriever.release() }
        }
        return bmFrame
    }

    /**
     * Matches a format name anywhere in the string, case-sensitively. "a.MP4" is false, while
     * "/movies/a.jpg" is true because it contains "mov".
     */
    fun isVideo(url: String): Boolean {
        VIDEO_FORMAT.forEach {
            if (url.contains(it)) return true
        }
        return false
    }

    val VIDEO_FORMAT = arrayOf("mp4", "mov", "avi", "wmv", "mkv", "flv")
}
