/*
 * Submits a report through the repository, reading its four inputs by position from the vararg
 * params.
 */
package com.dalvivo.ecommerce.usecase.report

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.ReportRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateReportUseCase @Inject constructor(private val reportRepository: ReportRepository) : BaseUseCase<Boolean>() {
  override fun execute(vararg params: Any): Observable<Boolean> {
    // params must hold a String, a String, an optional list and a String, in that order. A third
    // item that is not a List is sent as null, and a wrong type in any other position throws a
    // ClassCastException.
    return reportRepository.createReport(
      params[0] as String, params[1] as String, if (params[2] is List<*>) params[2] as List<String> else null, params[3] as String
    )
  }
}
