/*
 * Sets the quantity of one cart entry by reading a String cart id and an Int quantity from the
 * first two arguments and forwarding both to CartRepository.updateQuantityCart.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateQuantityCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any): Observable<Boolean> {
        val idCart = params[0] as String
        // Fewer than two arguments throws an index error. The quantity is not range-checked here,
        // so zero or negative values reach the repository.
        val quantity = params[1] as Int
        return cartRepository.updateQuantityCart(idCart, quantity)
    }
}
