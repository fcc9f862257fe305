package com.dalvivo.seller.pojo.service

import com.dalvivo.models.PreSignedUrlS3Upload
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.response.MediaResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * ## MediaService
 *
 * Retrofit service interface dedicated to the media upload feature.
 *
 * Functions:
 * 1. uploadImage: Upload images to the media service.
 * 2. uploadImagesProduct: Upload product images to the media service.
 * 3. uploadVideo: Upload videos to the media service.
 * 4. getPreSignedUrlS3Upload: Get a pre-signed S3 upload URL for media.
 *
 * ## Warning
 * - uploadImage, uploadImagesProduct and uploadVideo are not supported by service anymore.
 * - Use getPreSignedUrlS3Upload to generate the pre-signed S3 URL,
 *   then upload the media to S3 using the generated pre-signed URL.
 */
interface MediaService {

    /**
     * ## uploadImage
     *
     * Upload images to the media service.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/image
     *
     * * **Response**: BaseResponse<MediaResponse>
     *
     * @Part body: List<MultipartBody.Part> containing the image parts.
     *
     * @deprecated Not supported by the service anymore.
     */
    @Deprecated(message = "not support upload to service")
    @Multipart
    @POST("api/v1/image")
    fun uploadImage(@Part body: List<MultipartBody.Part>): Observable<BaseResponse<MediaResponse>>

    /**
     * ## uploadImagesProduct
     *
     * Upload product images to the media service.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/image/products
     *
     * * **Response**: BaseResponse<List<MediaResponse>>
     *
     * @Part body: List<MultipartBody.Part> containing the product image parts.
     *
     * @deprecated Not supported by the service anymore.
     */
    @Deprecated(message = "not support upload to service")
    @Multipart
    @POST("api/v1/image/products")
    fun uploadImagesProduct(@Part body: List<MultipartBody.Part>): Observable<BaseResponse<List<MediaResponse>>>

    /**
     * ## uploadVideo
     *
     * Upload videos to the media service.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/video
     *
     * * **Response**: BaseResponse<MediaResponse>
     *
     * @Part body: List<MultipartBody.Part> containing the video parts.
     *
     * @deprecated Not supported by the service anymore.
     */
    @Deprecated(message = "not support upload to service")
    @Multipart
    @POST("api/v1/video")
    fun uploadVideo(@Part body: List<MultipartBody.Part>): Observable<BaseResponse<MediaResponse>>

    /**
     * ## getPreSignedUrlS3Upload
     *
     * Get a pre-signed S3 URL to upload media.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/image/get-presigned-s3-url
     *
     * * **Response**: BaseResponse<PreSignedUrlS3Upload>
     *
     * * **Query Parameters**:
     *   @Query("fileName") fileName → String (name of media file)
     *   @Query("source") source → String (media source)
     *
     * @param fileName file name of the media to upload.
     * @param source media source.
     */
    @GET("api/v1/image/get-presigned-s3-url")
    fun getPreSignedUrlS3Upload(@Query("fileName") fileName: String,
                                @Query("source") source: String): Observable<BaseResponse<PreSignedUrlS3Upload>>

}
