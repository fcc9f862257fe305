/*
 * Fetches the products a seller can pick for a new promotion in one fixed request that takes no
 * arguments from the caller.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductsCreatePromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<List<Product>>() {
    /**
     * The page and limit are fixed, so with 250 products only page 1 with a limit of 200 is
     * requested, and the remaining 50 are not fetched here.
     */
    override fun execute(vararg params: Any): Observable<List<Product>> {
        // we need to look up all product -> page: 1, pageSize: 200
        return promotionRepository.getProductsCreatePromotion(page = 1, limit = 200)
    }
}
