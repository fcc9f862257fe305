/*
 * Fetches system vouchers matching a SystemVoucherCondition through the repository's
 * getSystemVouchersConditionV2 call.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSystemVouchersConditionUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<List<SystemVoucher>> {
        // Expects a SystemVoucherCondition first; the cast throws at call time on a wrong or
        // missing argument.
        return voucherRepository.getSystemVouchersConditionV2(parameters[0] as SystemVoucherCondition)
    }
}
