/*
 * Loads the products offered when setting up a group buy, always as the first page of up to 200
 * items.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductsCreateGroupBuyUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<List<Product>>() {

    /**
     * Every argument is ignored, so callers can pass nothing. Products beyond those 200 are never
     * requested, since no later page is asked for.
     */
    override fun execute(vararg params: Any): Observable<List<Product>> {
        return promotionRepository.getProductsCreateGroupBuy(page = 1, limit = 200)
    }
}
