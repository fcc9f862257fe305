/*
 * Supplies top shops through the home repository's V2 call, returning its Observable unchanged and
 * reading no params.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTopShopUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Shop>>() {
    /**
     * Any params passed are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        return homeRepository.getTopShopV2()
    }
}
