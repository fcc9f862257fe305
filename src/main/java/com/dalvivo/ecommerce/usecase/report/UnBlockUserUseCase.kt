/*
 * Unblocks a user through the report repository, removes the returned value from the shared block
 * manager and then emits true.
 */
package com.dalvivo.ecommerce.usecase.report

import com.dalvivo.ecommerce.pojo.repository.ReportRepository
import com.dalvivo.shared.UserBlockManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UnBlockUserUseCase @Inject constructor(
  private val reportRepository: ReportRepository,
  private val blockedManager: UserBlockManager,
) {
  operator fun invoke(userId: String): Observable<Boolean> {
    return reportRepository.unBlockUser(userId).map {
      // This runs only after the repository emits, so a failed request leaves the local block list
      // unchanged.
      blockedManager.removeUser(it)
      true
    }
  }
}
