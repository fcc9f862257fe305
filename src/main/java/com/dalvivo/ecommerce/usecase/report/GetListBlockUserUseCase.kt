/*
 * Loads the blocked users from the repository and loads them into the shared block manager. It
 * then emits them as User objects, each built from that entry's reportTo id.
 */
package com.dalvivo.ecommerce.usecase.report

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.ReportRepository
import com.dalvivo.shared.UserBlockManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListBlockUserUseCase @Inject constructor(
  private val reportRepository: ReportRepository,
  private val userBlockManager: UserBlockManager,
) : BaseUseCase<List<User>>() {
  override fun execute(vararg params: Any): Observable<List<User>> {
    return reportRepository.getListUserBlocked().map {
      // The manager is filled from the fetched data before it is read back, so the emitted list
      // comes from the manager's state rather than from the raw response.
      userBlockManager.initListUserBlocked(it)
      // An entry with a null reportTo yields a User with a null id; it is not skipped.
      userBlockManager.getListUserBlocked().map { user ->
        User(user.reportTo?.id)
      }
    }
  }
}
