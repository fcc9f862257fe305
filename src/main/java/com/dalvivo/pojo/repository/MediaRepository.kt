/*
 * Builds multipart requests from local file Uris and uploads them through MediaService, mapping
 * each response to its data string. Single uploads emit one result. The list variants upload files
 * one after another and gather the results into one list. Images and videos differ only in the
 * media type declared by the two private helpers.
 */
package com.dalvivo.pojo.repository

import android.net.Uri
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.MediaService
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

class MediaRepository @Inject constructor(private val mediaService: MediaService) :
    BaseRepository() {

    @Deprecated("Cannot upload to server")
    fun uploadPhoto(photo: Uri): Observable<String> {
        return mediaService
            .uploadImagesFeed(
                prepareFilePart(
                    "file",
                    photo
                )
            )
            .map { it.data }
    }

    @Deprecated(message = "Cannot upload to server")
    fun uploadVideo(video: Uri): Observable<String> {
        return mediaService
            .uploadVideoFeed(prepareVideoPart("file", video))
            .map { it.data }
    }

    @Deprecated(message = "Cannot upload to server")
    fun uploadPhotos(photos: List<Uri>): Observable<List<String>> {
        // Flattening the list and then using concatMap uploads one file at a time in input order,
        // so the emitted list lines up with photos, and an empty list emits an empty list once.
        // Each upload gets up to two retries, and a failure after that ends the whole stream with
        // that error. A null data becomes an empty string.
        return Observable.just(photos)
            .concatMapIterable {
                it
            }
            .concatMap {
                applyBackgroundStream(
                    mediaService
                        .uploadImagesFeed(prepareFilePart("file", it))
                        .retry(2)
                        .map { file ->
                            file.data ?: ""
                        }
                )
            }.toList()
            .toObservable()
    }

    @Deprecated(message = "Cannot upload to server")
    fun uploadVideos(photos: List<Uri>): Observable<List<String>> {
        // Follows the same flow as uploadPhotos, with the parts typed as video.
        return Observable.just(photos)
            .concatMapIterable {
                it
            }
            .concatMap {
                applyBackgroundStream(
                    mediaService
                        .uploadVideoFeed(prepareVideoPart("file", it))
                        .retry(2)
                        .map { file ->
                            file.data ?: ""
                        }
                )
            }
            .toList().toObservable()
    }

    private fun prepareFilePart(
        partName: String,
        fileUri: Uri
    ): MultipartBody.Part {
        // A Uri with no path gives a File with an empty path. The part's file name is the last
        // path segment, and the body is read from the file only when the request is written.
        val file = File(fileUri.path ?: "")
        // creates RequestBody instance from file
        val requestFile = file.asRequestBody(
           "image/*".toMediaTypeOrNull()
        )
        // wrap file in MultipartBody.Part using file's request body, file name and part name
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    private fun prepareVideoPart(partName: String, fileUri: Uri): MultipartBody.Part {
        val file = File(fileUri.path ?: "")
        val requestFile = file.asRequestBody("video/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }
}
