package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Feedback
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.pojo.model.ReasonReport
import com.dalvivo.seller.pojo.model.ReportReturn
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * ## FeedbackService
 *
 * Retrofit service interface dedicated to the feedback feature.
 *
 * Functions:
 * 1. getFeedbackByOrder: Get feedback data by order id.
 * 2. sellerFeedbackBuyer: Create feedback for buyer.
 * 3. sellerEditFeedbackBuyer: Edit feedback for buyer by feedback id.
 * 4. sellerReplyFeedback: Reply feedback buyer by feedback id.
 * 5. getReportFeedbackReason: Get report feedback reasons.
 * 6. sellerReportFeedback: Report feedback. BaseResponse<ReportReturn>
 */
interface FeedbackService {

    /**
     * ## getFeedbackByOrder
     *
     * Get feedback data of an order by order id.
     *
     * * **Purpose**:
     *   Dùng để lấy dữ liệu feedback của một đơn hàng.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders/{id}/feedbacks
     *
     * * **Path Parameters**:
     *   @Path("id") id → String (order id)
     *
     * * **Request**:
     *   - Không có body.
     *   - Không có query param.
     *
     * * **Response**: `BaseResponse<OrderReview>`
     */
    @GET("api/v1/mobile/orders/{id}/feedbacks")
    fun getFeedbackByOrder(@Path("id") id: String): Observable<BaseResponse<OrderReview>>

    /**
     * ## sellerFeedbackBuyer
     *
     * Create feedback for buyer (seller → buyer).
     *
     * * **Purpose**:
     *   Gửi feedback cho buyer.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/feedbacks/user
     *
     * * **Request body**: `param` – dữ liệu feedback.
     *
     * * **Response**: `BaseResponse<OrderReview>`
     */
    @POST("api/v1/mobile/feedbacks/user")
    fun sellerFeedbackBuyer(@Body param: Any): Observable<BaseResponse<OrderReview>>

    /**
     * ## sellerEditFeedbackBuyer
     *
     * Edit seller feedback for buyer by feedback id.
     *
     * * **Purpose**:
     *   Chỉnh sửa feedback seller đã gửi cho buyer trước đó.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v1/mobile/feedbacks/{feedbackId}/user
     *
     * * **Path Parameters**:
     *   @Path("feedbackId") feedbackId → String (feedback id)
     *
     * * **Request body**: `param` – dữ liệu feedback.
     *
     * * **Response**: `BaseResponse<Feedback>`
     */
    @PATCH("api/v1/mobile/feedbacks/{feedbackId}/user")
    fun sellerEditFeedbackBuyer(@Body param: Any,
                                @Path("feedbackId") feedbackId: String): Observable<BaseResponse<Feedback>>

    /**
     * ## sellerReplyFeedback
     *
     * Reply buyer feedback by feedback id.
     *
     * * **Purpose**:
     *   Phản hồi feedback người mua.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/feedbacks/{id}/reply
     *
     * * **Path Parameters**:
     *   @Path("id") id → String (feedback id của buyer)
     *
     * * **Request body**: `param` – nội dung phản hồi.
     *
     * * **Response**: `BaseResponse<OrderReview>`
     */
    @POST("api/v1/mobile/feedbacks/{id}/reply")
    fun sellerReplyFeedback(@Path("id") id: String,
                            @Body param: Any): Observable<BaseResponse<OrderReview>>

    /**
     * ## getReportFeedbackReason
     *
     * Get report feedback reason list.
     *
     * * **Purpose**:
     *   Lấy ra danh các lý do report feedback.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/public/report-feeback-reason
     *
     * * **Query Parameters**: Không có.
     *
     * * **Response**: `BaseResponse<List<ReasonReport>>`
     *
     * * **Notes**:
     *   - Không có request body.
     */
    @GET("api/v1/public/report-feeback-reason")
    fun getReportFeedbackReason(): Observable<BaseResponse<List<ReasonReport>>>
    /**
     * ## sellerReportFeedback
     *
     * Report feedback.
     *
     * * **Purpose**:
     *   Gửi report feedback.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/feedbacks/report-feedback
     *
     * * **Request body**: `param` – dữ liệu report.
     *
     * * **Response**: `BaseResponse<ReportReturn>`
     *
     */
    @POST("api/v1/mobile/feedbacks/report-feedback")
    fun sellerReportFeedback(@Body param: Any): Observable<BaseResponse<ReportReturn>>
}
