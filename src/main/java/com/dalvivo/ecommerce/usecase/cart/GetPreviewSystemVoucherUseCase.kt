/*
 * Fetches the system voucher preview from CartRepository and returns its Observable of
 * VoucherPreview directly. Execute takes no input, so any arguments passed to it are ignored.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.response.VoucherPreview
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPreviewSystemVoucherUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<VoucherPreview>() {

    override fun execute(vararg params: Any): Observable<VoucherPreview> {
        return cartRepository.getPreviewSystemVoucher()
    }
}
