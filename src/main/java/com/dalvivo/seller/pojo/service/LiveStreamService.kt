package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * ## LiveStreamService
 *
 * Retrofit service interface dedicated to the livestream / stream-session feature.
 *
 * Functions:
 * 1. createStream: Create a live stream session.
 * 2. getStreamDetail: Get a stream session detail by id.
 * 3. startStream: Start a stream session by session id.
 * 4. stopStream: Stop a stream session by session id.
 * 5. updateProductsStream: Update the products of a session.
 *
 * All endpoints resolve to `BaseResponse<StreamSessions>`.
 */
interface LiveStreamService {

    /**
     * ## `createStream`
     *
     * Create a live stream session.
     *
     * * **Endpoint**: `POST {baseUrl}api/v1/mobile/stream-sessions`
     *
     * * **Response**: `BaseResponse<StreamSessions>`
     *
     * * **Request body**: `json` – stream session data.
     */
    @POST("api/v1/mobile/stream-sessions")
    fun createStream(@Body json: Any): Observable<BaseResponse<StreamSessions>>

    /**
     * ## `getStreamDetail`
     *
     * Get a stream session detail by its id.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/stream-sessions/{id}`
     *
     * * **Response**: `BaseResponse<StreamSessions>`
     */
    @GET("api/v1/mobile/stream-sessions/{id}")
    fun getStreamDetail(@Path("id") id: String): Observable<BaseResponse<StreamSessions>>

    /**
     * ## `startStream`
     *
     * Start a stream session by its session id.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/stream-sessions/{id}/start`
     *
     * * **Response**: `BaseResponse<StreamSessions>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → stream session id
     *
     * * **Notes**:
     *   - Does not require a request body.
     */
    @PUT("api/v1/mobile/stream-sessions/{id}/start")
    fun startStream(@Path(value = "id") id: String): Observable<BaseResponse<StreamSessions>>

    /**
     * ## `stopStream`
     *
     * Stop a stream session by its session id.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/stream-sessions/{id}/stop`
     *
     * * **Response**: `BaseResponse<StreamSessions>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → stream session id
     *
     * * **Notes**:
     *   - Does not require a request body.
     */
    @PUT("api/v1/mobile/stream-sessions/{id}/stop")
    fun stopStream(@Path(value = "id") id: String): Observable<BaseResponse<StreamSessions>>

    /**
     * ## `updateProductsStream`
     *
     * Update the products of a stream session.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/stream-sessions/{id}/products`
     *
     * * **Response**: `BaseResponse<StreamSessions>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → stream session id
     *
     * * **Request body**: `json` – product data.
     */
    @PUT("api/v1/mobile/stream-sessions/{id}/products")
    fun updateProductsStream(@Path(value = "id") id: String,
                             @Body json: Any): Observable<BaseResponse<StreamSessions>>
}
