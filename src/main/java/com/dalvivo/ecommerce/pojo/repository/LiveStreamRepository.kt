/*
 * Loads live stream sessions, one session's details and the report reasons from LiveStreamService,
 * and sends a stream report. Each response is mapped to its data or its success flag.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.ReasonReport
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.pojo.service.LiveStreamService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LiveStreamRepository @Inject constructor(private val buyerLiveStreamService: LiveStreamService) :

    BaseRepository() {
    fun getLiveStreams(
        page: Int
    ): Observable<List<StreamSessions>> {
        return buyerLiveStreamService.getListStreamByViewer(page = page).map { it.data }
    }

    fun getLiveStreamDetail(streamId: String): Observable<StreamSessions> {
        return buyerLiveStreamService.getStreamDetail(streamId).map { it.data }
    }

    fun getListReportReasonLiveStream(): Observable<List<ReasonReport>> {
        return buyerLiveStreamService.getListReportReasonLiveStream().map { it.data }
    }

    /**
     * Reasons are a list of nullable Ints, sent as they are under reasons alongside the free-text
     * custom_reason. The caller receives only the success flag of the response.
     */
    fun createReportLiveStream(streamId: String, reasons: List<Int?>, customReason: String): Observable<Boolean> {
        return buyerLiveStreamService.createReportLiveStream(
            id = streamId,
            body = mapOf(
            "reasons" to reasons,
            "custom_reason" to customReason
        )).map { it.success }
    }

}
