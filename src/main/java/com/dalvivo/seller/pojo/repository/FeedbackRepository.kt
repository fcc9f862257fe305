/*
 * Wraps FeedbackService for the seller side of order reviews. It covers reading an order's review,
 * rating a buyer, editing that rating, replying to and reporting feedback, and loading the report
 * reasons. Where a call needs a body, the method builds a map keyed by request field names. Every
 * method maps the response to its data field as an Observable.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.pojo.model.ReasonReport
import com.dalvivo.seller.pojo.model.ReportReturn
import com.dalvivo.seller.pojo.service.FeedbackService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class FeedbackRepository @Inject constructor(
    private val feedbackService: FeedbackService
) : BaseRepository() {

    fun getFeedbackByOrder(token: String, orderId: String): Observable<OrderReview> {
        return feedbackService.getFeedbackByOrder(orderId)
            .map { it.data }
    }

    fun createSellerFeedbackBuyer(
        token: String,
        orderId: String,
        content: String,
        voteStar: Int,
        medias: List<String>?
    ): Observable<Any> {
        // medias is nullable and goes into the map unchanged, next to the order id, text and star
        // count.
        return feedbackService.sellerFeedbackBuyer(
            mapOf(
                "order_id" to orderId,
                "content" to content,
                "vote_star" to voteStar,
                "medias" to medias
            )
        ).map { it.data }
    }

    fun sellerEditFeedbackBuyer(
        feedbackId: String,
        voteStar: Int,
        content: String,
        medias: List<String>?
    ): Observable<Any> {
        // Here the body map comes before feedbackId in the service call, the reverse of the order
        // used by sellerReplyFeedback below.
        return feedbackService.sellerEditFeedbackBuyer(
            mapOf(
                "vote_star" to voteStar,
                "content" to content,
                "medias" to medias
            ),
            feedbackId
        ).map { it.data }
    }

    fun sellerReplyFeedback(
        token: String,
        feedbackId: String,
        content: String,
        medias: List<String>?
    ): Observable<OrderReview> {
        return feedbackService.sellerReplyFeedback(
            feedbackId,
            mapOf(
                "content" to content,
                "medias" to medias
            )
        ).map { it.data }
    }

    fun sellerReportFeedback(
        token: String,
        feedbackId: String,
        reason: String
    ): Observable<ReportReturn> {
        // The feedback id travels inside the body as feedback_id rather than as a separate
        // argument. The reason text goes with it under report_reason.
        return feedbackService.sellerReportFeedback(
            mapOf(
                "feedback_id" to feedbackId,
                "report_reason" to reason
            )
        ).map { it.data }
    }

    fun getReportFeedbackReason(): Observable<List<ReasonReport>> {
        return feedbackService.getReportFeedbackReason()
            .map { it.data }
    }
}
