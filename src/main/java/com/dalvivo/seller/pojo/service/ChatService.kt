package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## ChatService
 *
 * Retrofit interface for chat rooms: list (paging), detail, create, hide.
 *
 * ### getListRoomChat
 * **Endpoint:** GET {baseUrl}api/v1/mobile/chat
 * **Response:** BaseResponse<List<ChatRoom>>
 * **Query:** page (Int), limit (Int, 20)
 *
 * ### getRoomChatDetail
 * **Endpoint:** GET {baseUrl}api/v1/mobile/chat/{id}
 * **Response:** BaseResponse<ChatRoom>
 *
 * ### getTotalRedDotChat
 * **Endpoint:** GET {baseUrl}api/v1/mobile/chat/total-red-dot
 * **Response:** BaseResponse<Int>
 * Get tổng số dòng chat chưa đọc.
 *
 * ### createRoomChat
 * **Endpoint:** POST {baseUrl}api/v1/mobile/chat
 * **Body:** Any
 * **Response:** BaseResponse<ChatRoom>
 *
 * ### hideRoomChat
 * **Endpoint:** POST {baseUrl}api/v1/mobile/chat/hide-room-chat/{id}
 * **Response:** BaseResponse<Any>
 * Ẩn phòng chat.
 */
interface ChatService {

    /**
     * Get room chat detail. Endpoint: /api/v1/mobile/chat/{id}
     * Response: BaseResponse<ChatRoom>
     */
    @GET("api/v1/mobile/chat/{id}")
    fun getRoomChatDetail(@Path("id") id: String): Observable<BaseResponse<ChatRoom>>

    /**
     * Get total red dot chat.
     * Endpoint: /api/v1/mobile/chat/total-red-dot
     * Response: BaseResponse<Int>
     *
     * ## Purpose:
     * Get tổng số dòng chat chưa đọc.
     */
    @GET("api/v1/mobile/chat/total-red-dot")
    fun getTotalRedDotChat(): Observable<BaseResponse<Int>>


    /**
     * Get list of chat rooms (paging).
     * Endpoint: /api/v1/mobile/chat
     * Response: BaseResponse<List<ChatRoom>>
     *
     * @param page page index
     * @param limit page size
     */
    @GET("api/v1/mobile/chat")
    fun getListRoomChat(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20
    ): Observable<BaseResponse<List<ChatRoom>>>

    /**
     * Create a room chat.
     *
     * Endpoint: /api/v1/mobile/chat
     * Response: BaseResponse<ChatRoom>
     */
    @POST("api/v1/mobile/chat")
    fun createRoomChat(@Body json: Any): Observable<BaseResponse<ChatRoom>>

    /**
     * Hide a room chat. Endpoint: /api/v1/mobile/chat/hide-room-chat/{id}
     * Response: BaseResponse<Any>
     *
     * ## Purpose:
     * Ẩn phòng chat
     */
    @POST("api/v1/mobile/chat/hide-room-chat/{id}")
    fun hideRoomChat(@Path("id") id: String): Observable<BaseResponse<Any>>


}
