/*
 * Exposes the repository's getMyVoucherV2 stream of SystemVoucher lists unchanged, including any
 * error it emits.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetMyVouchersV2UseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    /**
     * Arguments are accepted but never read, so callers may pass none.
     */
    fun execute(vararg parameters: Any): Observable<List<SystemVoucher>> {
        return voucherRepository.getMyVoucherV2()
    }
}
