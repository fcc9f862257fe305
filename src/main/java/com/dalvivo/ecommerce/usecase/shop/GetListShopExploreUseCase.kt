/*
 * Loads one page of explore shops from ShopExploreRepository, with an optional page size.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListShopExploreUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
): BaseUseCase<List<Shop>>() {
    companion object {
        const val DEFAULT_LIMIT = 20
    }
    override fun execute(vararg params: Any): Observable<List<Shop>> {
        val page = params[0] as Int
        // params[1] is used only when it exists and is an Int. Otherwise the limit falls back to
        // 20, so execute(2) and execute(2, "x") both ask for 20 shops on page 2.
        val limit = when {
            params.size > 1 -> {
                val get = params[1]
                if (get is Int) get else null
            }
            else -> null
        } ?: DEFAULT_LIMIT

        return shopExploreRepository.getListShopExplore(page, limit)
    }

}
