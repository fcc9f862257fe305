/*
 * Lists promotions matching a state filter string supplied by the caller, returning the
 * repository's Observable directly.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPromotionByFilterUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<List<Promotion>>() {
    /**
     * The filter must arrive as a String in the first argument. Which values are accepted is left
     * to the repository and is not checked here.
     */
    override fun execute(vararg params: Any): Observable<List<Promotion>> {
        //param: stateFilterPromotion
        return promotionRepository.getPromotionsByFilter(params[0] as String)
    }
}
