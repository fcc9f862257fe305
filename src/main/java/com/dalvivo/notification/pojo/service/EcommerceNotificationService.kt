package com.dalvivo.notification.pojo.service

import com.dalvivo.authentication.pojo.response.BaseResponse
import com.dalvivo.notification.pojo.model.EcommerceNotification
import com.dalvivo.notification.pojo.model.NotificationUnread
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EcommerceNotificationService {
    @GET("api/v2/mobile/notification-buyer")
    fun getNotifications(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<EcommerceNotification>>>

    @GET("api/v1/mobile/notification-buyer/unread-count")
    fun getUnreadCount(): Observable<BaseResponse<NotificationUnread>>

    @POST("api/v1/mobile/notification-buyer/{id}/read")
    fun readNotification(@Path("id") id: String): Observable<BaseResponse<Any>>

    @POST("api/v1/mobile/notification-buyer/read-all")
    fun markAllRead(): Observable<BaseResponse<Any>>
}
