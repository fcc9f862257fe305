/*
 * Passes a String id in params[0] and an Int page in params[1] to
 * ShopExploreRepository.getShopCategory and returns its Observable unchanged. No other processing
 * is added.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopCategoryUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<Category>>() {
    override fun execute(vararg params: Any): Observable<List<Category>> {
        return shopExploreRepository.getShopCategory(
            id = params[0] as String,
            page = params[1] as Int
        )
    }
}
