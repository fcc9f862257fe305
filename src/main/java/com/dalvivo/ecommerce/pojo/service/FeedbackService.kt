/*
 * Declares the Retrofit endpoints for reviews: reading feedback by order, product or shop; listing
 * what the user has and has not reviewed; creating, updating, liking and reporting feedback; and
 * replies between buyer and seller. Paged reads take page and limit query values, and filtered
 * reads add an option name together with a value. One method posts an exchange request under the
 * api/v2 orders path. Each call returns an RxJava Observable of a BaseResponse, and the request
 * starts on subscribe.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderReview
import com.dalvivo.ecommerce.pojo.model.ReasonReportFeedback
import com.dalvivo.ecommerce.pojo.model.ReportReturn
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackService {
    @GET("api/v1/mobile/orders/{id}/feedbacks")
    fun getFeedbackByOrder(@Path("id") orderId: String): Observable<BaseResponse<OrderReview>>

    /**
     * Because value is Any?, a null value is dropped from the query; any other value is turned
     * into a string and sent next to option.
     */
    @GET("api/v1/mobile/feedbacks/{product_id}")
    fun getProductFeedbacks(
        @Path("product_id") productId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("option") option: String,
        @Query("value") value: Any?
    ): Observable<BaseResponse<FeedbackData>>

    @GET("api/v1/mobile/feedbacks/feedbacked")
    fun getListFeedBacked(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Feedback>>>

    /**
     * Unreviewed items come back as Order objects, while the reviewed ones from getListFeedBacked
     * come back as Feedback.
     */
    @GET("api/v1/mobile/feedbacks/unfeedback")
    fun getListUnFeedBack(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Order>>>

    @GET("api/v1/public/report-feeback-reason")
    fun getReportFeedbackReason(): Observable<BaseResponse<List<ReasonReportFeedback>?>>

    @GET("api/v1/mobile/feedbacks/shop/{shop_id}")
    fun getShopFeedback(
        @Path("shop_id") shopId: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
        @Query("option") filterBy: String,
        @Query("value") filterValue: Any?
    ): Observable<BaseResponse<FeedbackData>>

    /**
     * Uses the same shop_id path as getShopFeedback, here filled from the productId argument, and
     * adds a required sort_by query.
     */
    @GET("api/v1/mobile/feedbacks/shop/{shop_id}")
    fun getShopFeedbackV2(
        @Path("shop_id") productId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("option") option: String,
        @Query("value") value: Any?,
        @Query("sort_by") sortBy: String,
    ): Observable<BaseResponse<FeedbackData>>

    /**
     * Sends several reviews in one body and reads the reply as a String.
     */
    @POST("api/v1/mobile/feedbacks/create-multiple")
    fun createMultipleReviews(@Body json: Any?): Observable<BaseResponse<String>>

    @POST("api/v1/mobile/feedbacks/")
    fun createFeedback(@Body json: Any?): Observable<BaseResponse<Feedback>>

    @PUT("api/v1/mobile/feedbacks/{feedbackId}")
    fun updateFeedback(
        @Body json: Any?,
        @Path("feedbackId") feedbackId: String
    ): Observable<BaseResponse<Feedback>>

    @POST("api/v1/mobile/feedbacks/{feedback_id}/toggle-like")
    fun onToggleLikeFeedback(@Path("feedback_id") feedbackId: String): Observable<BaseResponse<Any>>

    @POST("api/v1/mobile/feedbacks/report-feedback")
    fun sellerReportFeedback(@Body json: Any?): Observable<BaseResponse<ReportReturn>>

    @POST("api/v1/mobile/feedbacks/user")
    fun createSellerFeedbackBuyer(
        @Body data: Any?
    ): Observable<BaseResponse<Any>>

    /**
     * The orderId argument fills the {id} segment of the feedback reply path.
     */
    @POST("api/v1/mobile/feedbacks/{id}/user-reply")
    fun userReplyShopFeedback(
        @Path("id") orderId: String?,
        @Body data: Any?
    ): Observable<BaseResponse<Any>>

    @POST("api/v2/mobile/orders/{id}/exchange")
    fun executeContactExchangeProduct(
        @Path("id") orderId: String,
    ): Observable<BaseResponse<Any>>
}
