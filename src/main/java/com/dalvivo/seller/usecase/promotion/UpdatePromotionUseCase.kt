/*
 * Updates an existing promotion, reusing the creation parameter type for the new values and
 * forwarding both the id and the values to the repository.
 */
package com.dalvivo.seller.usecase.promotion

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.PromotionRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreatePromotionParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdatePromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionRepository
) : BaseUseCase<Boolean>() {
    /**
     * Argument order matters: the id comes first and the parameters second. Swapping them fails
     * the String cast on the first argument.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        //param: idPromotion
        //param: createPromotionParam
        return promotionRepository.updatePromotion(
            params[0] as String,
            params[1] as CreatePromotionParam
        )
    }
}
