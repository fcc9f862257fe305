/*
 * Turns a promotion creation request into a call on the promotion repository and hands back the
 * repository's Observable<Boolean> unchanged.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.PromotionRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreatePromotionParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreatePromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<Boolean>() {
    /**
     * Expects a CreatePromotionParam as the first argument; a missing or wrongly typed argument
     * throws when execute is called, before any Observable exists.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        //param: createPromotionParam
        return promotionRepository.createPromotion(params[0] as CreatePromotionParam)
    }
}
