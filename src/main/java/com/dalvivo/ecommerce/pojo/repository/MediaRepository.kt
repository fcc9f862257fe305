/*
 * Turns media requests into calls on the injected MediaService and hands callers only the payload.
 * The two upload methods build a multipart form from optional text fields plus one file part, then
 * pass its parts to the service. The pre-signed URL method forwards its two strings. Every method
 * maps each emitted response to its data field.
 */
package com.dalvivo.ecommerce.pojo.repository

import android.net.Uri

import com.dalvivo.common.utils.FileHelper
import com.dalvivo.ecommerce.pojo.response.MediaResponse
import com.dalvivo.ecommerce.pojo.service.MediaService
import com.dalvivo.models.PreSignedUrlS3Upload

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import okhttp3.MultipartBody

class MediaRepository @Inject constructor(
    private val mediaService: MediaService,

    ) : BaseRepository() {

    @Deprecated(message = "not support upload to service")
    fun uploadImage(
        id:String? = null,
        accessibleId: String? = null,
        accessibleType: String? = null,
        fileUri: Uri
    ): Observable<MediaResponse> {
        // Only requestBody.parts is passed on below, so the FORM type set here shapes the built
        // body but is not itself handed to the service.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // A null argument adds no field at all rather than an empty one. For example, if only
        // accessibleId is given, the form holds one text part plus the file part.
        id?.let { builder.addFormDataPart("id", it) }
        accessibleId?.let {
            builder.addFormDataPart("accessible_id", it)
        }
        accessibleType?.let {
            builder.addFormDataPart("accessible_type", it)
        }
        builder.addPart(FileHelper.prepareFilePart("file", fileUri))
        val requestBody = builder.build()
        return mediaService.uploadImage(requestBody.parts)
            .map { it.data }
    }

    @Deprecated(message = "not support upload to service")
    fun uploadVideo(
        id:String? = null,
        accessibleId: String? = null,
        accessibleType: String? = null,
        fileUri: Uri
    ): Observable<MediaResponse> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        id?.let { builder.addFormDataPart("id", it) }
        accessibleId?.let { builder.addFormDataPart("accessible_id", it) }
        accessibleType?.let { builder.addFormDataPart("accessible_type", it) }
        // This differs from uploadImage only in this part name and in the service endpoint it
        // calls.
        builder.addPart(FileHelper.prepareFilePart("video", fileUri))
        val requestBody = builder.build()
        return mediaService.uploadVideo(requestBody.parts)
            .map { it.data }
    }

    /**
     * Both strings go to the service unchanged, and the data field is unwrapped as in the upload
     * methods.
     */
    fun getPreSignedUrlS3Upload(fileName: String, source: String): Observable<PreSignedUrlS3Upload> =
        mediaService
            .getPreSignedUrlS3Upload(fileName, source)
            .map { it.data }

}
