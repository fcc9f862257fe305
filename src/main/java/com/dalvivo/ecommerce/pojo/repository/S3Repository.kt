/*
 * Uploads a local file to a caller-supplied URL as the raw request body and returns the unparsed
 * response.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.service.S3Service

import io.reactivex.rxjava3.core.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class S3Repository @Inject constructor(
    private val s3Service: S3Service
) : BaseRepository() {
    fun uploadMediaToS3Service(file: File, uploadUrl: String, contentType: String): Observable<ResponseBody> {
        // The file is read when the request is written, not here. If contentType cannot be parsed,
        // the body carries no media type.
        val body = file.asRequestBody(contentType.toMediaTypeOrNull())
        return s3Service.uploadMediaToS3Service(uploadUrl, body)
    }
}
