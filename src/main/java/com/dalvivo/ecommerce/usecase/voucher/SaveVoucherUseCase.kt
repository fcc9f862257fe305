/*
 * Saves one voucher identified by a String and emits the repository's Boolean result.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SaveVoucherUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) {

    fun execute(vararg parameters: Any): Observable<Boolean> {
        // The first argument must be a String; any extra arguments are ignored.
        return voucherRepository.saveVoucher(parameters[0] as String)
    }
}
