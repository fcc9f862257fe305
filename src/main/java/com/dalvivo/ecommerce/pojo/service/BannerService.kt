/*
 * Declares the Retrofit endpoints for home banners and promotion events, each returning an RxJava
 * Observable of a BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface BannerService {
    @GET("api/v1/mobile/home/banners-detail/{banner_id}")
    fun getBannerDetail(@Path("banner_id") bannerId: String?): Observable<BaseResponse<Banner>>

    /**
     * Uses the same banner_id path segment as getBannerDetail, but under banners rather than
     * banners-detail, and parses the reply as BannerSystem instead of Banner.
     */
    @GET("api/v1/mobile/home/banners/{banner_id}")
    fun getBannerSystemDetail(@Path("banner_id") bannerId: String?): Observable<BaseResponse<BannerSystem>>

    @GET("api/v1/mobile/events")
    fun getPromotionEvents(): Observable<BaseResponse<List<BannerSystem>>>
}
