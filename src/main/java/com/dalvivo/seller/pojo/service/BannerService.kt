package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## `BannerService`
 *
 * Retrofit service interface dedicated to the shop banner feature.
 *
 * Functions:
 * 1. createBanner              : Create a new shop banner.
 * 2. getBannersByFilterType    : Get shop banners by filter type and page.
 * 3. getBannerById             : Get detail of a banner by id.
 * 4. updateBanner              : Update a banner by id.
 * 5. removeProduct             : Delete a banner by id.
 * 6. publishCollection         : Publish a banner by id.
 * 7. stopPublishingCollection  : Stop publishing a banner by id.
 */
interface BannerService {

    /**
     * ## `getBannersByFilterType`
     *
     * Fetch shop banners based on a filter type with pagination.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/banners`
     *
     * * **Response**: `BaseResponse<List<Banner>>`
     *
     * * **Query Parameters**:
     *   @Query("filter_type") filterType → filter type
     *   @Query("page")        page      → page number
     *   @Query("limit")       limit     → page size
     */
    @GET("api/v1/mobile/banners")
    fun getBannersByFilterType(@Query("filter_type") filterType: String,
                               @Query("page") page: Int?,
                               @Query("limit") limit: Int?
    ): Observable<BaseResponse<List<Banner>>>

    /**
     * ## `createBanner`
     *
     * Create a new shop banner.
     *
     * * **Endpoint**: `POST {baseUrl}api/v2/mobile/banners`
     *
     * * **Response**: `BaseResponse<Banner>`
     *
     * * **Request body**: `json` – banner data.
     */
    @POST("api/v2/mobile/banners")
    fun createBanner(@Body json: Any): Observable<BaseResponse<Banner>>

    /**
     * ## `getBannerById`
     *
     * Get detail of a shop banner by its id.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/banners/{id}`
     *
     * * **Response**: `BaseResponse<Banner>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → banner id
     */
    @GET("api/v1/mobile/banners/{id}")
    fun getBannerById(@Path("id") id: String): Observable<BaseResponse<Banner>>

    /**
     * ## `updateBanner`
     *
     * Update an existing shop banner by id.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v2/mobile/banners/{id}`
     *
     * * **Response**: `BaseResponse<Banner>`
     *
     * * **Request body**: `json` – banner data.
     */
    @PUT("api/v2/mobile/banners/{id}")
    fun updateBanner(@Path("id") id: String,
                     @Body json: Any): Observable<BaseResponse<Banner>>

    /**
     * ## `removeProduct`
     *
     * Delete a shop banner by id.
     *
     * * **Endpoint**: `DELETE {baseUrl}/api/v1/mobile/banners/{id}`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Notes**:
     *   - Body is not required.
     */
    @DELETE("/api/v1/mobile/banners/{id}")
    fun removeProduct(@Path("id") id: String): Observable<BaseResponse<Any>>

    /**
     * ## `publishCollection`
     *
     * Publish a shop banner by id.
     *
     * * **Endpoint**: `PUT {baseUrl}/api/v2/mobile/banners/{id}/publish`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**: `json` – publish data.
     */
    @PUT("/api/v2/mobile/banners/{id}/publish")
    fun publishCollection(@Path("id") id: String,
                          @Body json: Any
    ): Observable<BaseResponse<Any>>


    /**
     * ## `stopPublishingCollection`
     *
     * Stop publishing a shop banner by id.
     *
     * * **Endpoint**: `PUT {baseUrl}/api/v2/mobile/banners/{id}/in-publish`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**: `json` – stop publishing data.
     */
    @PUT("/api/v2/mobile/banners/{id}/in-publish")
    fun stopPublishingCollection(@Path("id") id: String,
                                 @Body json: Any
    ): Observable<BaseResponse<Any>>
}
