/*
 * Fetches the cart contents as a CartResponse by delegating to CartRepository.getCarts. Any
 * arguments given to execute are ignored, and the repository's Observable is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.response.CartResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCartsUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<CartResponse>() {

    override fun execute(vararg params: Any): Observable<CartResponse> {
        return cartRepository.getCarts()
    }
}
