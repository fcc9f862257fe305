/*
 * Loads every image on the device from MediaStore, groups the images into albums by parent
 * directory, and reports the result through LiveData. getAllImage builds fresh lists inside an
 * Observable run through applyBackgroundStream. On success it replaces listAlbumsImage and posts
 * MediaFiles with the combined image list; on failure it posts Error. The two submit methods post
 * one-shot events on onSubmitStateObs for the picking screens.
 */
package com.dalvivo.seller.module.pick_image_library

import android.content.Context
import android.provider.MediaStore
import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.utils.isImage
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class CustomizeCollectionViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle) :
    BaseBiDuViewModel(savedStateHandle) {

    /**
     * Receives MediaFiles or Error from getAllImage; observers get the latest state.
     */
    val getMediaObs = MutableLiveData<GetMediaState>()
    /**
     * Stays empty until the first load succeeds, then is replaced whole by each later successful
     * load, never modified in place.
     */
    var listAlbumsImage = mutableListOf<Album>()

    val onSubmitStateObs = SingleLiveEvent<OnSubmitState>()

    fun getAllImage(context: Context) {
        // Each load fills lists of its own off the main thread; the screens read listAlbumsImage,
        // which is swapped for the new list on the main thread once the load is done.
        val listAllImages = ArrayList<File>()
        val listAlbumsImage = mutableListOf<Album>()
        val observable = Observable.create<List<File>> {
            val columns = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null
            )?.use { cursor -> cursor.apply {
                val indexDataString = getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                while (moveToNext()) {
                    val string = getString(indexDataString)
                    val file = File(string)
                    // Only rows whose file passes isImage are kept; the rest are skipped from both
                    // the combined list and the albums.
                    if (file.isImage) {
                        addToAlbumImage(listAlbumsImage, string, file)
                        listAllImages.add(file)
                    }
                }

                // Reverses the order the cursor returned, both in the combined list and inside
                // each album, so the two stay in the same relative order.
                listAllImages.reverse()
                listAlbumsImage.forEach { it.files.reverse() }

                // The first album is the very same list object that is emitted below, so the
                // combined list and that album share their contents.
                listAlbumsImage.add(
                    0,
                    Album(context.getString(R.string.recently), listAllImages)
                )
            } }
            // If the query returns null, this emits an empty list and no albums are added.
            it.onNext(listAllImages)
            it.onComplete()
        }

        observable.applyBackgroundStream()
            .subscribe({
                this.listAlbumsImage = listAlbumsImage
                getMediaObs.postValue(GetMediaState.MediaFiles(files = it))
            }, {
                // Errors without a message post nothing, so observers see no change.
                it.message?.let { s -> getMediaObs.postValue(GetMediaState.Error(message = s)) }
            }).addTo(this)
    }

    // The image's parent directory name serves as the album name
    private fun addToAlbumImage(listAlbumsImage: MutableList<Album>, path: String, file: File) {
        // For "/storage/DCIM/Camera/a.jpg" the split ends in "Camera", "a.jpg", so the album is
        // "Camera"; a path with no slash gives one part and is left out of every album, though it
        // stays in the combined list.
        val strings = path.split('/')
        if (strings.size > 1) {
            val albumName = strings[strings.size - 2]

            // Matching is by name only, so same-named folders under different parents merge into
            // one album.
            if (listAlbumsImage.isEmpty().not() && listAlbumsImage.map { it.name }
                    .contains(albumName)) {
                val index = listAlbumsImage.indexOfFirst { it.name == albumName }
                listAlbumsImage[index].files.add(file)
            } else {
                listAlbumsImage.add(Album(albumName, mutableListOf(file)))
            }
        }
    }

    fun onSubmitImage() {
        onSubmitStateObs.postValue(OnSubmitState.OnSubmitImage)
    }

    fun onSubmitEditImage() {
        onSubmitStateObs.postValue(OnSubmitState.OnSubmitEditImage)
    }

    /**
     * Loading is part of the state type but is never posted by this class.
     */
    sealed class GetMediaState {
        class Loading(val loading: Boolean) : GetMediaState()
        class Error(val message: String) : GetMediaState()
        class MediaFiles(val files: List<File>, val isImage: Boolean = true) : GetMediaState()
    }

    sealed class OnSubmitState {
        object OnSubmitImage : OnSubmitState()
        object OnSubmitEditImage : OnSubmitState()
    }
}
