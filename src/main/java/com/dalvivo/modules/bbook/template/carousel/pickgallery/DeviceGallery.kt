/*
 * Reads the device's media store into lists of picker items for the carousel gallery. Each public
 * method asks Utility.getImageVideoCursor for a cursor in picture or video mode. It turns every
 * row into an item holding the id, the display name and a content Uri, then closes the cursor and
 * logs the count. A null cursor only logs an error and yields an empty list. getLocalVideos also
 * runs a second query for each row through getDuration to fill in the video length.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fxn.pix.Options
import com.fxn.utility.Constants
import com.fxn.utility.Utility
import timber.log.Timber

class DeviceGallery(private val context: Context) {

    /**
     * One gallery photo. isSelected is mutable so the picker adapter can flip it in place on the
     * same object held by both its item list and its selection list.
     */
    data class Image(
        val id: Long,
        val name: String,
        val uri: Uri,
        var isSelected: Boolean = false
    )

    /**
     * One video entry. duration is in the unit of MediaStore's DURATION column and stays 0 when
     * the lookup finds nothing.
     */
    data class Video(
        val id: Long,
        val name: String,
        val uri: Uri,
        val duration: Long = 0L,
        var isSelected: Boolean = false
    )

    fun getImages(): ArrayList<Image> {
        val images = arrayListOf<Image>()
        val cursor = Utility.getImageVideoCursor(context, Options.Mode.Picture)
        if (cursor == null) {
            Timber.e("/// getImageVideoCursor is null")
        } else {
            // getColumnIndexOrThrow throws if the cursor lacks the column, so a cursor without _ID
            // or DISPLAY_NAME fails here instead of reading a wrong index.
            val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumnIndex)
                val name = cursor.getString(nameColumnIndex)
                // Appends the row id to the external images table, so id 42 becomes that table's
                // Uri ending in "/42", which the image loader can open directly.
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                images.add(
                    Image(id, name, uri)
                )
            }
            // Closed only after the loop has read every row; the list keeps plain values copied
            // out of the cursor.
            cursor.close()
        }
        Timber.d("/// images: size=${images.size}")
        return images
    }

    /**
     * Walks the video-mode cursor but returns Image items, so the result can feed ImageAdapter;
     * ids are appended to Constants.IMAGE_VIDEO_URI.
     */
    fun getVideos(): ArrayList<Image> {
        val videos = arrayListOf<Image>()
        val cursor = Utility.getImageVideoCursor(context, Options.Mode.Video)
        if (cursor == null) {
            Timber.e("/// getImageVideoCursor is null")
        } else {
            val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumnIndex)
                val name = cursor.getString(nameColumnIndex)
                val uri = Uri.withAppendedPath(Constants.IMAGE_VIDEO_URI, id.toString())

                videos.add(
                    Image(id, name, uri)
                )
            }
            cursor.close()
        }
        Timber.d("/// videos: size=${videos.size}")
        return videos
    }

    /**
     * Same traversal as getVideos, but returns Video items that carry a duration.
     */
    fun getLocalVideos(): ArrayList<Video> {
        val videos = arrayListOf<Video>()
        val cursor = Utility.getImageVideoCursor(context, Options.Mode.Video)
        if (cursor == null) {
            Timber.e("/// getImageVideoCursor is null")
        } else {
            val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumnIndex)
                val name = cursor.getString(nameColumnIndex)
                val uri = Uri.withAppendedPath(Constants.IMAGE_VIDEO_URI, id.toString())
                // A separate query for every video, so the cost grows with the number of videos on
                // the device.
                val duration = getDuration(context, uri)

                videos.add(
                    Video(id, name, uri, duration)
                )
            }
            cursor.close()
        }
        Timber.d("/// videos: size=${videos.size}")
        return videos
    }

    /**
     * Reads DURATION for a single media Uri. Returns 0 when the query gives a null cursor or no
     * rows, for example when the item was removed between the listing and this lookup.
     */
    private fun getDuration(context: Context, uri: Uri): Long {
        val projection = listOf(MediaStore.Video.Media.DURATION).toTypedArray()
        val cursor = MediaStore.Video.query(context.contentResolver, uri, projection)
        val duration = if (cursor != null) {
            val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            // Only the first row is read because the Uri names a single item.
            val value = if (cursor.moveToFirst()) cursor.getLong(durationIndex) else 0L
            cursor.close()
            value
        } else {
            0L
        }
        return duration
    }
}
