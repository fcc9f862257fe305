/*
 * Looks up a single Voucher by the String passed first and returns the repository's stream for it.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetVoucherDetailUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<Voucher> {
        // A non-String or missing first argument throws before any request is made.
        return voucherRepository.getVoucherDetail(parameters[0] as String)
    }
}
