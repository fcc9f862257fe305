/*
 * Supplies the home page top shops by returning the home repository's Observable directly, reading
 * no params and applying no transformation.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageTopShopUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Shop>>() {
    /**
     * Any params passed are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        return homeRepository.getHomePageTopShop()
    }
}
