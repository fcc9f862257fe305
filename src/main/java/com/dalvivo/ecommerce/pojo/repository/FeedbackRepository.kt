/*
 * Connects callers to FeedbackService for product and shop reviews, likes, creating and editing
 * reviews, seller replies and reports, and the lists of reviewed and unreviewed orders. Each
 * method makes one service call and maps the response wrapper to data, success or message. Errors
 * from the service pass through the Observable untouched. Request bodies are either handed in as
 * maps by callers or built here from individual arguments.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderReview
import com.dalvivo.ecommerce.pojo.model.ReasonReportFeedback
import com.dalvivo.ecommerce.pojo.model.ReportReturn
import com.dalvivo.ecommerce.pojo.service.FeedbackService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class FeedbackRepository @Inject constructor(private val feedbackService: FeedbackService) :
    BaseRepository() {

    fun getProductFeedbacks(
        productId: String,
        page: Int,
        option: String,
        value: Any?
    ): Observable<FeedbackData> {
        // Page size is fixed at 20, as in both shop feedback methods. Option and value form a
        // filter pair, and value may be null.
        return feedbackService.getProductFeedbacks(productId, page, 20, option, value).map {
            it.data
        }
    }

    fun getShopFeedbacks(
        shopId: String,
        page: Int,
        option: String,
        value: Any?
    ): Observable<FeedbackData> {
        return feedbackService.getShopFeedback(shopId = shopId, page = page, size = 20, filterBy = option, filterValue = value).map {
            it.data
        }
    }

    fun getShopFeedbacksV2(
        shopId: String,
        page: Int,
        option: String,
        value: Any?,
        sortBy: String
    ): Observable<FeedbackData> {
        // Same as getShopFeedbacks, with sortBy passed last. The arguments are positional here, so
        // their order must match the service signature.
        return feedbackService.getShopFeedbackV2(shopId, page, 20, option, value,sortBy).map {
            it.data
        }
    }

    fun onToggleLikeFeedback(
        feedbackId: String
    ): Observable<Boolean> = feedbackService.onToggleLikeFeedback(feedbackId).map {
        it.success
    }

    fun createFeedback(
        data: Map<String, Any?>
    ): Observable<Feedback> = feedbackService.createFeedback(data).map { it.data }

    fun createMultipleReviews(
        data: Map<String, Any>
    ): Observable<String> = feedbackService.createMultipleReviews(data).map { it.message }


    fun updateFeedback(
        feedbackId: String,
        data: Map<String, Any>
    ): Observable<Feedback> = feedbackService.updateFeedback(data, feedbackId).map { it.data }

    fun getFeedbackByOrder(
        token: String,
        orderId: String
    ): Observable<OrderReview> = feedbackService.getFeedbackByOrder(orderId).map { it.data }

    /**
     * Medias may be null. The key is still put into the body with a null value, and how that is
     * serialized depends on the service's converter.
     */
    fun createSellerFeedbackBuyer(
        token: String,
        orderId: String,
        content: String,
        voteStar: Int,
        medias: List<String>?
    ): Observable<Any> = feedbackService.createSellerFeedbackBuyer(
        data = mapOf(
            "order_id" to orderId,
            "content" to content,
            "vote_star" to voteStar,
            "medias" to medias
        )

    ).map { it.data }

    fun userReplyShopFeedback(
        token: String,
        orderId: String,
        content: String
    ): Observable<Any> = feedbackService.userReplyShopFeedback(
        orderId = orderId,
        data = mapOf("content" to content)
    ).map { it.data }

    fun sellerReportFeedback(
        token: String,
        feedbackId: String,
        reason: String
    ): Observable<ReportReturn> = feedbackService.sellerReportFeedback(
        mapOf(
            "feedback_id" to feedbackId,
            "report_reason" to reason
        )
    ).map { it.data }

    fun getReportFeedbackReason(
        ): Observable<List<ReasonReportFeedback>> =
        feedbackService.getReportFeedbackReason().map { it.data }

    fun getListFeedBacked(
        page: Int,
        limit: Int
    ): Observable<List<Feedback>> = feedbackService.getListFeedBacked(page, limit).map { it.data ?: listOf() }

    fun getListUnFeedBack(
        page: Int,
        limit: Int
    ): Observable<List<Order>> = feedbackService.getListUnFeedBack(page, limit).map { it.data ?: listOf() }


    fun executeContactExchangeProduct(
        orderId: String): Observable<Any> {
        return  feedbackService.executeContactExchangeProduct(orderId).map { it.data }
    }
}
