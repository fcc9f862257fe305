/*
 * Fetches shop vouchers matching a ShopVoucherCondition and returns the repository's Voucher lists
 * unchanged.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.ShopVoucherCondition
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopVouchersConditionUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<List<Voucher>> {
        // The first argument must be a ShopVoucherCondition, or the cast throws before the
        // repository is called.
        return voucherRepository.getShopVouchersCondition(parameters[0] as ShopVoucherCondition)
    }
}
