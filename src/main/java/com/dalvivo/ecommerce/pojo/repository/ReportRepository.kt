/*
 * Forwards report menus, report creation and user blocking to the report service, unwrapping each
 * response to the value callers need.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Report
import com.dalvivo.ecommerce.pojo.service.ReportService
import com.dalvivo.shared.models.UserBlock

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ReportRepository @Inject constructor(
    private val reportService: ReportService
) : BaseRepository() {
    fun getMenuReports(): Observable<List<Report>> {
        return reportService.getMenuReports().map { it.data }
    }

    fun createReport(
        content: String,
        reportTo: String,
        reasons: List<String>?,
        type:String
    ): Observable<Boolean> {
        // reasons may be null and is put into the request map as is. The emitted Boolean is the
        // response's success flag.
        return reportService.createReport(
            mapOf(
                "content" to content,
                "reportTo" to reportTo,
                "reasons" to reasons,
                "type" to type
            )
        ).map { it.success }
    }

    fun blockUser(userId: String) : Observable<UserBlock> {
        // The response content is ignored. The emitted UserBlock is built from the given userId,
        // so it reflects the request rather than data from the server.
        return reportService.blockUser(userId).map { UserBlock.create(userId) }
    }

    fun unBlockUser(userId: String) : Observable<UserBlock> {
        return reportService.unblockUser(userId).map { UserBlock.create(userId) }
    }

    fun  getListUserBlocked(): Observable<List<UserBlock>>{
        return reportService.listBlockedUser().map { it.data.orEmpty() }
    }


}
