/*
 * Returns one page of explore categories for an id. params[0] must be the id as a String and
 * params[1] the page as an Int, or execute throws before any repository call.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopCategoryExploreUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<Category>>() {
    override fun execute(vararg params: Any): Observable<List<Category>> {
        return shopExploreRepository.getShopExploreCategory(
            id = params[0] as String,
            page = params[1] as Int
        )
    }
}
