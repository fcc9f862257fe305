/*
 * Requests one page of shop promotions, with type fixed to "shop" and page and size taken from the
 * caller.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPromotionShopUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<List<Voucher>> {
        val type = "shop"
        // Expects Ints page then size first; a missing or non-Int argument throws at call time,
        // before any Observable exists.
        val page = parameters[0] as Int
        val size = parameters[1] as Int
        return voucherRepository.getPromotionShop(type, page, size)
    }
}
