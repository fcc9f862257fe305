/*
 * Provides the list of reasons for returning an order from the public repository, unchanged.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetReasonReturnOrderUseCase @Inject constructor(
    private val publicRepository: PublicRepository
) : BaseUseCase<List<ReasonReturn>>() {

    /**
     * Params are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<ReasonReturn>> {
        return publicRepository.getReasonReturnOrder()
    }
}
