/*
 * Sends a RequestBody unconverted by HTTP PUT to an absolute URL given on each call, which
 * replaces the base URL, and returns the raw ResponseBody instead of a BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface S3Service {
    @PUT
    fun uploadMediaToS3Service(
        @Url url: String,
        @Body body: RequestBody
    ): Observable<ResponseBody>
}
