/*
 * Retrieves the static sections of a shop, identified by the shop id, as a list from the shop
 * repository.
 */
package com.dalvivo.seller.usecase.setting

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.StaticSection
import com.dalvivo.seller.pojo.repository.ShopRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetStaticSectionUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<StaticSection>>() {
    /**
     * Only the first argument is read, and it must be a String id.
     */
    override fun execute(vararg params: Any): Observable<List<StaticSection>> {
        //param: shopId
        return shopRepository.getShopStaticSection(params[0] as String)
    }
}
