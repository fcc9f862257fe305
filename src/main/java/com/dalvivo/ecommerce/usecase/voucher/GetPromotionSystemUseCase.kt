/*
 * Requests one page of system promotions as a single PromotionSystem, with type fixed to "system".
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.PromotionSystem
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPromotionSystemUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<PromotionSystem> {
        val type = "system"
        // Arguments must be Ints, page then size; a missing or mistyped one throws at call time,
        // before subscribing.
        val page = parameters[0] as Int
        val size = parameters[1] as Int
        return voucherRepository.getPromotionSystem(type, page, size)
    }
}
