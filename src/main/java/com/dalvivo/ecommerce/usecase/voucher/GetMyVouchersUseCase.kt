/*
 * Fetches the current user's vouchers by returning the repository's getMyVoucher stream unchanged.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetMyVouchersUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    /**
     * Arguments are accepted but never read, so callers may pass none.
     */
    fun execute(vararg parameters: Any): Observable<List<Voucher>> {
        return voucherRepository.getMyVoucher()
    }
}
