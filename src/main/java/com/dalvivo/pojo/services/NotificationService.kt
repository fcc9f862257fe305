/*
 * Declares notification endpoints: a paged list, the unread count, marking one notification read,
 * and registering or removing the device push token. Registering sends a JSON body and gets a
 * NotificationToken back, while removal identifies the device only by a deviceId query.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.models.Notification
import com.dalvivo.pojo.models.NotificationToken
import com.dalvivo.pojo.response.NotificationUnReadResponse
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {
    @GET("v1/notification/get-all")
    fun getNotifications(@Query("page") page: Int): Observable<Response<List<Notification>>>

    /**
     * The count arrives in NotificationUnReadResponse.unread.
     */
    @GET("v1/notification/unread/number")
    fun getUnReadNumber(): Observable<Response<NotificationUnReadResponse>>

    /**
     * A POST with no body; the id in the path selects which notification is marked.
     */
    @POST("v1/notification/{notificationId}/read")
    fun readNotification(@Path("notificationId") notificationId: String): Observable<Response<Any>>

    @POST("v1/notification/create-push-token")
    fun createDevicePushToken(@Body json: Any): Observable<Response<NotificationToken>>

    /**
     * A POST with no body; the device id travels only as a query parameter.
     */
    @POST("v1/notification/remove-device-push-token")
    fun removeDevicePushToken(@Query("deviceId") deviceId: String): Observable<Response<Any>>
}
