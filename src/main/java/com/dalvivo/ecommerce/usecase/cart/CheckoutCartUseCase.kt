/*
 * Checks out the cart by casting the first argument to CheckoutCartParam and passing it to
 * CartRepository.checkoutCart. That Observable of CartCheckout is returned as is.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CheckoutCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<CartCheckout>() {

    override fun execute(vararg params: Any): Observable<CartCheckout> {
        // Extra arguments are ignored. A missing or wrongly typed first argument throws before the
        // repository is called.
        val param = params[0] as CheckoutCartParam
        return cartRepository.checkoutCart(param)
    }
}
