/*
 * Loads the detail of one promotion by its id through the promotion repository.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPromotionDetailUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<Promotion>() {
    /**
     * Passes the first argument as the id. A non-String argument throws ClassCastException and an
     * empty argument list throws ArrayIndexOutOfBoundsException, both at call time.
     */
    override fun execute(vararg params: Any): Observable<Promotion> {
        //param: idPromotion
        return promotionRepository.getPromotionDetail(params[0] as String)
    }
}
