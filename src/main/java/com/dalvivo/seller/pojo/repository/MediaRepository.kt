/*
 * Builds multipart upload requests and a request for a pre-signed S3 upload URL, returning Rx
 * streams of the unwrapped response data. The single-file uploads fill an OkHttp form builder with
 * the optional id fields, add the file part made by FileHelper, then pass only the built part list
 * to the service. The product upload sends one part per URI, and getPreSignedUrlS3Upload is the
 * only member without a Deprecated annotation.
 */
package com.dalvivo.seller.pojo.repository

import android.net.Uri

import com.dalvivo.common.utils.FileHelper
import com.dalvivo.models.PreSignedUrlS3Upload
import com.dalvivo.seller.pojo.response.MediaResponse
import com.dalvivo.seller.pojo.service.MediaService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import okhttp3.MultipartBody

class MediaRepository @Inject constructor(
    private val mediaService: MediaService
) : BaseRepository() {
    @Deprecated(message = "not support upload to service")
    fun uploadImage(
        id: String? = null,
        accessibleId: String? = null,
        accessibleType: String? = null,
        fileUri: Uri
    ): Observable<MediaResponse> {
        val multipartBodyBuilder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each optional field becomes a form part only when it is non-null, so omitted arguments
        // add no part at all.
        id?.let {
            multipartBodyBuilder.addFormDataPart(
                "id",
                it
            )
        }
        accessibleId?.let {
            multipartBodyBuilder.addFormDataPart(
                "accessible_id",
                it
            )
        }
        accessibleType?.let {
            multipartBodyBuilder.addFormDataPart(
                "accessible_type",
                it
            )
        }
        multipartBodyBuilder.addPart(FileHelper.prepareFilePart("file", fileUri))
        // Only the built body's part list reaches the service; a null or mismatched data field
        // makes the cast in map fail and the stream emit an error.
        return mediaService
            .uploadImage(
                multipartBodyBuilder.build().parts
            )
            .map { it.data as MediaResponse }
    }

    @Deprecated(message = "not support upload to service")
    fun uploadImagesProduct(
        fileUris: List<Uri>?
    ): Observable<List<MediaResponse>> {
        // A null list becomes an empty one, so the service is still called, with zero parts; every
        // file shares the part name files.
        val fileUris = fileUris?.map { FileHelper.prepareFilePart("files", it) } ?: listOf()
        // Generic type erasure means the cast to List<MediaResponse> checks only that data is a
        // List, so element types are checked only when callers read the items.
        return mediaService
            .uploadImagesProduct(fileUris)
            .map { it.data as List<MediaResponse> }
    }

    @Deprecated(message = "not support upload to service")
    fun uploadVideo(
        id: String? = null,
        accessibleId: String? = null,
        accessibleType: String? = null,
        fileUri: Uri
    ): Observable<MediaResponse> {
        val multipartBodyBuilder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
        id?.let {
            multipartBodyBuilder.addFormDataPart(
                "id",
                it
            )
        }
        accessibleId?.let {
            multipartBodyBuilder.addFormDataPart(
                "accessible_id",
                it
            )
        }
        accessibleType?.let {
            multipartBodyBuilder.addFormDataPart(
                "accessible_type",
                it
            )
        }
        // Same optional fields as uploadImage, except the file part is named video and the parts
        // go to uploadVideo.
        multipartBodyBuilder.addPart(FileHelper.prepareFilePart("video", fileUri))
        return mediaService
            .uploadVideo(
                multipartBodyBuilder.build().parts
            )
            .map { it.data as MediaResponse }
    }

    /**
     * fileName and source are passed by name to the service, and the data field is cast to
     * PreSignedUrlS3Upload.
     */
    fun getPreSignedUrlS3Upload(fileName: String, source: String): Observable<PreSignedUrlS3Upload> {
        return mediaService.getPreSignedUrlS3Upload(fileName = fileName, source = source)
            .map { it.data as PreSignedUrlS3Upload }
    }
}
