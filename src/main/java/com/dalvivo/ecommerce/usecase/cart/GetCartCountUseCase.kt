/*
 * Exposes the cart item count by returning CartRepository.getCartCount directly. Execute reads
 * none of its arguments, so it may be called with none at all.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCartCountUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<Int>() {

    override fun execute(vararg params: Any): Observable<Int> {
        return cartRepository.getCartCount()
    }

}
