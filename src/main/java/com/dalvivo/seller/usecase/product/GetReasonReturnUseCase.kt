/*
 * Fetches the list of return reasons from the repository. Any arguments passed to execute are
 * ignored.
 */
package com.dalvivo.seller.usecase.product

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.repository.ProductRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetReasonReturnUseCase @Inject constructor(private val productRepository: ProductRepository) :
    BaseUseCase<List<ReasonReturn>>() {
    override fun execute(vararg params: Any?): Observable<List<ReasonReturn>> {
        return productRepository.getReasonReturn()
    }
}
