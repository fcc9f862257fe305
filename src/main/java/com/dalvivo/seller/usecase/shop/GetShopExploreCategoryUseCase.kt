/*
 * Loads a shop's explore categories through getShopExploreCategory. It takes the same shop id and
 * optional status arguments as the all-category use case but makes a different repository call.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreCategoryUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Category>>() {

    override fun execute(vararg params: Any): Observable<List<Category>> {
        val shopId = params[0] as String
        // A null status is accepted by the cast and forwarded as is.
        val status = params[1] as Int?

        return shopRepository.getShopExploreCategory(shopId, status)
    }
}
