/*
 * Provides the list of banks from the public bank info repository, returned as the repository
 * emits it.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Bank
import com.dalvivo.ecommerce.pojo.repository.PublicBankInfoRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListBankUseCase @Inject constructor(
    private val publicBankInfoRepository: PublicBankInfoRepository
) : BaseUseCase<List<Bank>>() {

    /**
     * Takes no params; any passed are ignored, and no filtering or sorting is applied.
     */
    override fun execute(vararg params: Any?): Observable<List<Bank>> {
        return publicBankInfoRepository.getListBanks()
    }
}
