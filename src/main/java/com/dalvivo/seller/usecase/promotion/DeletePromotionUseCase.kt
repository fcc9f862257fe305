/*
 * Deletes a promotion by passing its id straight to the repository and returning the repository's
 * Observable.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.PromotionRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeletePromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<Boolean>() {
    /**
     * The id must be the first argument and a String, or the cast throws when execute is called.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        //param: idPromotion
        return promotionRepository.deletePromotion(params[0] as String)
    }
}
