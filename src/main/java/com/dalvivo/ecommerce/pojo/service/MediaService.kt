package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.MediaResponse
import com.dalvivo.models.PreSignedUrlS3Upload
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Only getPreSignedUrlS3Upload is current, and it sends just fileName and source, never file
 * bytes. Both multipart upload methods are deprecated. In them, each List<MultipartBody.Part>
 * element is sent as its own part with its own headers.
 */
interface MediaService {

    /**
     * Request Url to upload file to S3
     * @param fileName
     * @param source
     * @return PreSignedUrlS3Upload
     */
    @GET("api/v1/image/get-presigned-s3-url")
    fun getPreSignedUrlS3Upload(
        @Query("fileName") fileName: String,
        @Query("source") source: String
    ): Observable<BaseResponse<PreSignedUrlS3Upload>>

    /**
     * Deprecated: not support Upload to Service
     * @param body
     * @return MediaResponse
     */
    @Deprecated(message = "not support upload to service")
    @Multipart
    @POST("api/v1/image")
    fun uploadImage(@Part body: List<MultipartBody.Part>)
            : Observable<BaseResponse<MediaResponse>>

    /**
     * Deprecated: not support Upload to Service
     * @param body
     * @return MediaResponse
     */
    @Deprecated(message = "not support upload to service")
    @Multipart
    @POST("api/v1/video")
    fun uploadVideo(@Part body: List<MultipartBody.Part>)
            : Observable<BaseResponse<MediaResponse>>
}
