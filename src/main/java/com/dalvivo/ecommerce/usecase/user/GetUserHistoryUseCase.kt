/*
 * Returns the user history stream from the home repository as is; any params passed to execute are
 * ignored.
 */
package com.dalvivo.ecommerce.usecase.user

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.UserHistory
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUserHistoryUseCase @Inject constructor(private val homeRepository: HomeRepository) : BaseUseCase<UserHistory>() {

    override fun execute(vararg params: Any?): Observable<UserHistory> {
        return homeRepository.getUserHistory()
    }
}
