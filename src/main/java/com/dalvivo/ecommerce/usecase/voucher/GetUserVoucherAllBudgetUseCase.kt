/*
 * Fetches the user's VoucherAllBudget list from the repository, overriding BaseUseCase's execute
 * with a call that takes no input.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.VoucherAllBudget
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUserVoucherAllBudgetUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) : BaseUseCase<List<VoucherAllBudget>>() {

    /**
     * Any arguments are ignored, so callers may pass none.
     */
    override fun execute(vararg parameters: Any): Observable<List<VoucherAllBudget>> {
        return voucherRepository.getUserVoucherAllBudget()
    }
}
