package com.dalvivo.notification.pojo.service

import com.dalvivo.authentication.pojo.response.BaseResponse
import com.dalvivo.notification.pojo.model.CommunityNotification
import com.dalvivo.notification.pojo.model.NotificationUnread
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityNotificationService {
    @GET("v1/notification/get-all")
    fun getNotifications(@Query("page") page: Int): Observable<BaseResponse<List<CommunityNotification>>>

    @GET("v1/notification/unread/number")
    fun getUnReadNumber(): Observable<BaseResponse<NotificationUnread>>

    @POST("v1/notification/{notificationId}/read")
    fun readNotification(@Path("notificationId") notificationId: String): Observable<BaseResponse<Any>>

    @POST("v1/notification/read-all")
    fun markAllRead(): Observable<BaseResponse<Any>>

    /**
     * The body holds the device id and whether the user is online on it.
     */
    @POST("v1/user/status")
    fun changeUserStatus(@Body json: Any): Observable<BaseResponse<Any>>
}
