/*
 * Declares the Retrofit endpoints for chat rooms: create, page through, open, hide, suggestions
 * and an unread badge total, each returned as an RxJava Observable of a BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.SuggestChat
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatService {

    @POST("api/v1/mobile/chat")
    fun createRoomChat(@Body json: Any?): Observable<BaseResponse<ChatRoom>>

    /**
     * When a Kotlin caller omits limit, 20 is sent; page has no default.
     */
    @GET("api/v1/mobile/chat")
    fun getListRoomChat(@Query("page") page: Int, @Query("limit") limit: Int = 20): Observable<BaseResponse<List<ChatRoom>>>

    @GET("api/v1/mobile/chat/{id}")
    fun getRoomChatDetail(@Path("id") id: String?): Observable<BaseResponse<ChatRoom>>

    @GET("api/v1/mobile/chat/suggest-chat")
    fun getSuggestChat(): Observable<BaseResponse<SuggestChat>>

    /**
     * Hiding is a POST that sends only the room id, in the path, with no body.
     */
    @POST("api/v1/mobile/chat/hide-room-chat/{id}")
    fun hideRoomChat(@Path("id") id: String?): Observable<BaseResponse<Any>>

    @GET("api/v1/mobile/chat/total-red-dot")
    fun getTotalRedDotChat(): Observable<BaseResponse<Int>>
}
