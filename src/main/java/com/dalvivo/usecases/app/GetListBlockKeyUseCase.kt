/*
 * Loads the blocked keywords from AppRepository, stores them in BadWordsFilterManager and emits
 * the manager's list.
 */
package com.dalvivo.usecases.app

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.AppRepository
import com.dalvivo.shared.BadWordsFilterManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListBlockKeyUseCase @Inject constructor(
    private val appRepository: AppRepository,
    private val badWordsFilterManager: BadWordsFilterManager
) : BaseUseCase<List<String>>() {
    override fun execute(vararg params: Any?): Observable<List<String>> {
        return appRepository.getListBlockKey()
            .map {
                // The manager is initialised on every emission before it is read, so the emitted
                // list is whatever the manager holds after initialisation.
                badWordsFilterManager.initListKeyBlocked(it)
                return@map badWordsFilterManager.getListKeyBlocked()
            }
    }
}
