/*
 * Loads every image or video the MediaStore lists, keeps the files whose type check passes, groups
 * them into albums by parent folder and publishes the flat list through getMediaObs. Each load
 * reverses its lists and puts a "recently" album holding the full list at the front. On success it
 * swaps the lists into the public fields and posts MediaFiles; on failure it posts Error. Images
 * and videos follow the same path and share one LiveData, told apart by isImage.
 */
package com.dalvivo.modules.feed.create.camera

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.utils.isImage
import com.dalvivo.utils.isVideo
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class CustomizeCollectionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Both loads post here, so an observer must check isImage on MediaFiles to know which list
     * arrived.
     */
    val getMediaObs = MutableLiveData<GetMediaState>()
    /**
     * These four fields stay empty until a load succeeds, and each success replaces its two lists
     * whole rather than adding to them.
     */
    var listAllImages = mutableListOf<File>()
    var listAllVideos = mutableListOf<File>()
    var listAlbumsImage = mutableListOf<Album>()
    var listAlbumsVideo = mutableListOf<Album>()

    fun getAllImage(context: Context) {
        // Each load fills lists of its own off the main thread; they replace the screens' lists on
        // the main thread once the load is done.
        val listAllImages = mutableListOf<File>()
        val listAlbumsImage = mutableListOf<Album>()
        Observable.create<List<File>> { emitter ->
            val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )

            // No selection or sort order is given, so rows come in the provider's own order. A
            // null cursor skips the block and emits an empty list as a normal result.
            val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

            cursor?.use {
                // A missing DATA column throws inside create, and the throwable reaches the error
                // handler instead of emitting files.
                val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                while (cursor.moveToNext()) {
                    val absolutePathOfImage = cursor.getString(column)
                    val file = File(absolutePathOfImage)
                    if (file.isImage()) {
                        addToAlbumImage(listAlbumsImage, absolutePathOfImage, file)
                        listAllImages.add(file)
                    }
                }

                // Reversing puts the rows the provider returned last at the front; the albums are
                // reversed the same way, so both views keep one order.
                listAllImages.reverse()
                listAlbumsImage.forEach { it.files.reverse() }
                // The "recently" album holds the same list object as listAllImages, so it always
                // matches the flat list.
                listAlbumsImage.add(0, Album(context.getString(R.string.recently), listAllImages))
            }

            emitter.onNext(listAllImages)
            emitter.onComplete()
        }.applyBackgroundStream()
            .subscribe(
                {
                    this.listAllImages = listAllImages
                    this.listAlbumsImage = listAlbumsImage
                    getMediaObs.postValue(GetMediaState.MediaFiles(it, isImage = true))
                }, { error ->
                    error.message?.let {
                        getMediaObs.postValue(GetMediaState.Error(it))
                    }
                }
            )
            .addTo(this)
    }

    /**
     * Mirrors getAllImage for videos, with the video column and the isVideo check, and posts with
     * isImage set to false.
     */
    fun getAllVideo(context: Context) {
        val listAllVideos = mutableListOf<File>()
        val listAlbumsVideo = mutableListOf<Album>()
        Observable.create<List<File>> { emitter ->
            val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
            )

            val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

            cursor?.use {
                val column = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                while (it.moveToNext()) {
                    val absolutePathOfVideo = it.getString(column)
                    val file = File(absolutePathOfVideo)
                    if (file.isVideo()) {
                        addToAlbumVideo(listAlbumsVideo, absolutePathOfVideo, file)
                        listAllVideos.add(file)
                    }
                }

                listAllVideos.reverse()
                listAlbumsVideo.forEach { it.files.reverse() }
                listAlbumsVideo.add(0, Album(context.getString(R.string.recently), listAllVideos))
            }

            emitter.onNext(listAllVideos)
            emitter.onComplete()
        }.applyBackgroundStream()
            .subscribe(
                {
                    this.listAllVideos = listAllVideos
                    this.listAlbumsVideo = listAlbumsVideo
                    getMediaObs.postValue(GetMediaState.MediaFiles(it, isImage = false))
                }, { error ->
                    error.message?.let {
                        getMediaObs.postValue(GetMediaState.Error(it))
                    }
                }
            )
            .addTo(this)
    }

    /**
     * The album key is the path's second-to-last segment, so "/storage/DCIM/Camera/a.jpg" goes to
     * "Camera". A path without "/" splits to one part and joins no album, though the caller still
     * adds it to the flat list. Folders with the same name under different parents merge into one
     * album.
     */
    private fun addToAlbumImage(listAlbumsImage: MutableList<Album>, path: String, file: File) {
        val folderArray = path.split("/")

        if (folderArray.size > 1) {
            val folderName = folderArray[folderArray.size - 2]

            if (listAlbumsImage.isEmpty() || listAlbumsImage.map { it.name }
                    .contains(folderName).not()
            ) {
                listAlbumsImage.add(Album(folderName, mutableListOf(file)))
            } else {
                // This lookup runs only when the name is already in the list, so the index is
                // never -1 here.
                val indexOfAlbum = listAlbumsImage.indexOfFirst {
                    it.name == folderName
                }
                listAlbumsImage[indexOfAlbum].files.add(file)
            }
        }
    }

    /**
     * Groups video files by the same folder-name rule as addToAlbumImage.
     */
    private fun addToAlbumVideo(listAlbumsVideo: MutableList<Album>, path: String, file: File) {
        val folderArray = path.split("/")
        if (folderArray.size > 1) {
            val folderName = folderArray[folderArray.size - 2]
            if (listAlbumsVideo.isEmpty() || listAlbumsVideo.map { it.name }
                    .contains(folderName).not()
            ) {
                listAlbumsVideo.add(Album(folderName, mutableListOf(file)))
            } else {
                val indexOfAlbum = listAlbumsVideo.indexOfFirst {
                    it.name == folderName
                }
                listAlbumsVideo[indexOfAlbum].files.add(file)
            }
        }
    }

    /**
     * Only MediaFiles and Error are posted by this view model; Loading is declared here for use
     * elsewhere.
     */
    sealed class GetMediaState {
        class Loading(val loading: Boolean) : GetMediaState()
        class MediaFiles(val files: List<File>, val isImage: Boolean) : GetMediaState()
        class Error(val message: String) : GetMediaState()
    }
}
