package com.dalvivo.seller.pojo.service

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * ## S3Service
 *
 * Retrofit interface for uploading media to S3 via pre-signed URL.
 *
 * ### uploadMediaToS3Service
 * Uploads a file to S3 using the pre-signed URL. The file is sent as a RequestBody in the PUT request.
 *
 * @param uploadUrl The pre-signed S3 URL to which the file should be uploaded.
 * @param body The file to be uploaded, wrapped in a RequestBody.
 */
interface S3Service {

    @PUT
    fun uploadMediaToS3Service(
        @Url uploadUrl: String,
        @Body body: RequestBody
    ): Observable<ResponseBody>

}
