/*
 * Declares the Retrofit endpoints for listing size-chart categories and charts and for creating,
 * renaming and deleting a chart. Results arrive as Observables of BaseResponse.
 */
package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.pojo.model.size_chart.SizeChartCategoryType
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SizeChartService {
    @GET("/api/v1/mobile/size-chart/categoriesV2")
    fun getSizeChartCategories(): Observable<BaseResponse<List<SizeChartCategoryType>>>

    @GET("/api/v1/mobile/size-chart")
    fun getSizeCharts(): Observable<BaseResponse<List<SizeChart>>>

    @PUT("/api/v1/mobile/size-chart/{id}")
    fun editSizeChartName(
        @Path("id") id: String?, @Body json: Any
    ): Observable<BaseResponse<SizeChart>>

    /**
     * The same null rule applies here, and the server reports success as a Boolean.
     */
    @DELETE("/api/v1/mobile/size-chart/{id}")
    fun deleteSizeChart(@Path("id") id: String?): Observable<BaseResponse<Boolean>>

    @POST("/api/v1/mobile/size-chart")
    fun createSizeChart(@Body json: Any): Observable<BaseResponse<SizeChart>>
}
