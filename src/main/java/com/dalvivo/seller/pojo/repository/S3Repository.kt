/*
 * Uploads a local file to a caller-supplied URL through S3Service. The file is sent as the request
 * body with the given content type, and the raw response body is returned unparsed.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.service.S3Service

import io.reactivex.rxjava3.core.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class S3Repository @Inject constructor(
    private val s3Service: S3Service
) : BaseRepository() {

    fun uploadMediaToS3Service(
        file: File,
        uploadUrl: String,
        contentType: String
    ): Observable<ResponseBody> {
        // toMediaTypeOrNull yields null for a malformed content type, so the body then goes out
        // without a media type. asRequestBody reads the file only when the request is written.
        return s3Service.uploadMediaToS3Service(
            uploadUrl,
            file.asRequestBody(
                contentType.toMediaTypeOrNull()
            )
        )
    }

}
