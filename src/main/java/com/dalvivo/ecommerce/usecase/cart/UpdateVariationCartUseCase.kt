/*
 * Updates a cart entry's variation by casting the first argument to UpdateVariationCartParam and
 * passing it to CartRepository.updateVariationCart. The Observable of the resulting Cart is
 * returned.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.UpdateVariationCartParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateVariationCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<Cart>() {

    override fun execute(vararg params: Any): Observable<Cart> {
        // Any further arguments are ignored, and a missing or mistyped first argument throws.
        val param = params[0] as UpdateVariationCartParam

        return cartRepository.updateVariationCart(param)
    }
}
