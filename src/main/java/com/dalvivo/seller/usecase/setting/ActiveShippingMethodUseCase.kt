/*
 * Sets a shop's shipping method state through the shop repository and returns the resulting
 * ActiveShippingMethod stream.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ActiveShippingMethod
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ActiveShippingMethodUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<ActiveShippingMethod>() {

    /**
     * Needs two arguments, a String and then a Boolean. For example, execute(shopId, true) casts
     * them to the id and the flag; passing only the id throws on index 1.
     */
    override fun execute(vararg params: Any): Observable<ActiveShippingMethod> {
        //param: shopId
        //param: active
        return shopRepository.activeShippingMethod(params[0] as String, params[1] as Boolean)
    }
}
