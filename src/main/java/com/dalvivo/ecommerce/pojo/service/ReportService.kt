/*
 * Declares Retrofit endpoints to block, unblock and list blocked users, create a post report and
 * load report reasons.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Report
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.shared.models.UserBlock

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReportService {
    /**
     * The id is URL-encoded into the path segment, and both block and unblock answer with a
     * UserBlock.
     */
    @POST("v1/user-report/{id}/block")
    fun blockUser(@Path("id") id: String): Observable<BaseResponse<UserBlock>>

    @POST("v1/user-report/post/create")
    fun createReport(@Body body: Any?): Observable<BaseResponse<Any>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path
     * part of the base URL, unlike the relative paths beside it.
     */
    @GET("/v1/report/reasons/get-all")
    fun getMenuReports(): Observable<BaseResponse<List<Report>>>

    @GET("v1/user-report/get-all-block")
    fun listBlockedUser(): Observable<BaseResponse<List<UserBlock>>>

    @POST("v1/user-report/{id}/unblock")
    fun unblockUser(@Path("id") id: String): Observable<BaseResponse<UserBlock>>
}
