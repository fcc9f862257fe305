/*
 * Looks up the shipping methods for one shop. Execute takes the shop id as its first argument and
 * returns the repository's default-by-shop Observable list of ShippingMethod.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShippingMethodByShopUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<List<ShippingMethod>>() {

    override fun execute(vararg params: Any): Observable<List<ShippingMethod>> {
        // A non-String first argument throws ClassCastException, and an empty call fails with an
        // index error.
        val shopId = params[0] as String
        return cartRepository.getShippingMethodDefaultByShop(shopId)
    }
}
