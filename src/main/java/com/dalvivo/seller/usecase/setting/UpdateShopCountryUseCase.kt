/*
 * Changes the shop's country to the given value and returns the Shop stream the repository emits.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateShopCountryUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<Shop>() {
    /**
     * Unlike InitShopCountryUseCase, no profile reload follows, and the cast runs at call time.
     */
    override fun execute(vararg params: Any): Observable<Shop> {
        //param: country
        return shopRepository.updateShopCountry(params[0] as String)
    }
}
