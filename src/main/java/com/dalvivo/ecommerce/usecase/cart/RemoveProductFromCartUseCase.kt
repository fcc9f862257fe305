/*
 * Removes a single cart entry by casting the first argument to a String cart id and passing it to
 * CartRepository.removeProductFromCart. Its Boolean Observable is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RemoveProductFromCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any): Observable<Boolean> {
        // Passing no argument, or one that is not a String, throws before the repository is
        // reached.
        val idCart = params[0] as String
        return cartRepository.removeProductFromCart(idCart)
    }
}
