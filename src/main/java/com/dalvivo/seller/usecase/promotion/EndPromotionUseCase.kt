/*
 * Ends a promotion by forwarding its id to the repository, with the same single-String argument
 * rule as deletion.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class EndPromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<Boolean>() {
    /**
     * Any arguments after the first are ignored.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        //param: idPromotion
        return promotionRepository.endPromotion(params[0] as String)
    }
}
