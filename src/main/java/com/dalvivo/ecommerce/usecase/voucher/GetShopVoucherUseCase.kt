/*
 * Fetches ShopVoucher lists for a list of ShopVoucherParam, as the execute override of a
 * BaseUseCase typed to that result.
 */
package com.dalvivo.ecommerce.usecase.voucher

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ShopVoucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.VoucherRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopVoucherUseCase @Inject constructor(
    private val voucherRepository: VoucherRepository
) : BaseUseCase<List<ShopVoucher>>() {

    override fun execute(vararg parameters: Any): Observable<List<ShopVoucher>> {
        // A non-List first argument becomes null and then an empty list, while list elements stay
        // unchecked; calling with no arguments still throws.
        val params = parameters[0] as? List<ShopVoucherParam>
        return voucherRepository.getShopVoucher(params ?: emptyList())
    }

}
