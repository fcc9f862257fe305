/*
 * Exposes the report menu entries as an Observable of Report lists by passing the repository
 * stream through unchanged. Any params given to execute are ignored.
 */
package com.dalvivo.ecommerce.usecase.report

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Report
import com.dalvivo.ecommerce.pojo.repository.ReportRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetMenuReportUseCase @Inject constructor(private val reportRepository: ReportRepository) : BaseUseCase<List<Report>>() {
  override fun execute(vararg params: Any): Observable<List<Report>> {
    return reportRepository.getMenuReports()
  }
}
