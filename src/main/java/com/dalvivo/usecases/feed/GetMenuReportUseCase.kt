/*
 * Fetches the list of report options from the feed repository; params are ignored and the
 * repository's Observable is returned as is.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Report
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetMenuReportUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<List<Report>>() {
    override fun execute(vararg params: Any?): Observable<List<Report>> {
        return feedRepository.getMenuReports()
    }
}
