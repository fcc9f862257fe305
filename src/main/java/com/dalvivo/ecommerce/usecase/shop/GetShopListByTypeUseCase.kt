/*
 * Turns the positional params of a use-case call into a shop-type query and returns the
 * repository's stream of shops as is.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopListByTypeUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<Shop>>() {

    override fun execute(vararg params: Any?): Observable<List<Shop>> {
        val type = params[0] as String
        val tag = params[1] as Int
        // The third param is optional: if it is absent or not an Int, the limit falls back to
        // DEFAULT_LIMIT, so execute("x", 3) asks for 10 shops.
        val limit = if (params.size > 2 && params[2] is Int) params[2] as Int else DEFAULT_LIMIT
        return shopExploreRepository.getListShopByType(type, tag, limit)
    }

    companion object {
        const val DEFAULT_LIMIT = 10
    }
}
