/*
 * Removes several cart entries in one call by passing the first argument, a list of cart id
 * strings, to CartRepository.removeManyCart and returning its Boolean Observable.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RemoveManyCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any): Observable<Boolean> {
        // Only the List type is checked at runtime, not the type of each element.
        val listCarts = params[0] as List<String>
        return cartRepository.removeManyCart(listCarts)
    }
}
