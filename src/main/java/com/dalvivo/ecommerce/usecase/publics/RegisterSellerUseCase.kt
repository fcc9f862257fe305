/*
 * Submits a seller registration built from a CreateShopModel and emits the repository's Boolean
 * result.
 */
package com.dalvivo.ecommerce.usecase.publics

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.shop.create.CreateShopModel
import com.dalvivo.ecommerce.pojo.repository.PublicRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RegisterSellerUseCase @Inject constructor(
    private val publicRepository: PublicRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // params[0] must be a CreateShopModel. Any other type throws a cast error before the
        // request is made.
        return publicRepository.registerSeller(params[0] as CreateShopModel)
    }
}
