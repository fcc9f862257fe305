/*
 * Triggers an update of the commerce Redis data through the commerce seller repository and takes
 * no arguments.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.CommerceSellerRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateRedisCommerceUseCase @Inject constructor(
    private val commerceRepository: CommerceSellerRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Any passed arguments are ignored; the repository's Boolean Observable is returned as is.
        return commerceRepository.updateRedisEcommerce()
    }
}
