/*
 * Files a report through the feed repository from three positional params: content, report target
 * and reasons.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository
import com.dalvivo.pojo.response.ReportResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateReportUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<ReportResponse>() {
    override fun execute(vararg params: Any?): Observable<ReportResponse> {
        // Reasons fall back to an empty list when the third param is null or not a List, but the
        // first two must be non-null Strings.
        return feedRepository.createReport(
            content = params[0] as String,
            reportTo = params[1] as String,
            reasons = params[2] as? List<String> ?: emptyList()
        )
    }
}
