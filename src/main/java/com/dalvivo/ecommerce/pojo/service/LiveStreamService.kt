/*
 * Declares the Retrofit calls for live stream sessions: the viewer listing, one session by id, the
 * report reasons, and sending a report. Each returns an Observable that sends its request when
 * subscribed.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.ReasonReport
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveStreamService {

    /**
     * page has no default and sits between two defaulted parameters. For example,
     * getListStreamByViewer(page = 2) sends is_paginate=true&page=2&limit=10.
     */
    @GET("api/v1/mobile/stream-sessions/viewer/all")
    fun getListStreamByViewer(
        @Query("is_paginate") isPaginate: Boolean = true,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): Observable<BaseResponse<MutableList<StreamSessions>>>

    @GET("api/v1/mobile/stream-sessions/{id}")
    fun getStreamDetail(
        @Path("id") id: String
    ): Observable<BaseResponse<StreamSessions>>

    @GET("api/v1/mobile/stream-sessions/viewer/report-reasons")
    fun getListReportReasonLiveStream(
    ): Observable<BaseResponse<MutableList<ReasonReport>?>>

    /**
     * The body is typed Any and is written by the configured converter.
     */
    @POST("api/v1/mobile/stream-sessions/{id}/report")
    fun createReportLiveStream(
        @Path("id") id: String,
        @Body body: Any
    ): Observable<BaseResponse<Any>>
}
