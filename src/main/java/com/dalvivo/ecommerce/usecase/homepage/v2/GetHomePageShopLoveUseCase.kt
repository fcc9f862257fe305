/*
 * Supplies the home page shop-love list by returning the home repository's Observable directly,
 * with no params read and no mapping applied.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageShopLoveUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Shop>>() {
    /**
     * Any params passed are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        return homeRepository.getHomePageShopLove()
    }
}
