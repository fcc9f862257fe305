/*
 * Fetches VoucherAllBudget lists for one SystemVoucherParam, as a BaseUseCase override that passes
 * the repository stream through.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.VoucherAllBudget
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSystemVoucherUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) : BaseUseCase<List<VoucherAllBudget>>() {

    override fun execute(vararg parameters: Any): Observable<List<VoucherAllBudget>> {
        // Only the first argument is read and must be a SystemVoucherParam; a wrong type or empty
        // argument list throws at call time.
        return voucherRepository.getSystemVoucher(parameters[0] as SystemVoucherParam)
    }
}
