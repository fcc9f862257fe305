/*
 * Adds a product to the cart by casting the first argument to AddProductToCartParam and handing it
 * to CartRepository.addProductToCart. The repository's Observable of ItemCart is returned
 * unchanged.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ItemCart
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class AddProductToCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<ItemCart>() {

    override fun execute(vararg params: Any): Observable<ItemCart> {
        // Only the first argument is read. A call with no arguments fails with an index error, and
        // a first argument of another type throws ClassCastException.
        val param = params[0] as AddProductToCartParam
        return cartRepository.addProductToCart(param)
    }
}
