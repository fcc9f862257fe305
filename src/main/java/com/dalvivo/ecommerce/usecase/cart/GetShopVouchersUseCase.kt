/*
 * Fetches shop vouchers for a set of cart entries, optionally narrowed to one shop. It reads up to
 * two loosely typed arguments and passes them to CartRepository.getShopVouchers.
 */
package com.dalvivo.ecommerce.usecase.cart

import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.CartRepository
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopVouchersUseCase @Inject constructor(
    private val cartRepository: CartRepository
) : BaseUseCase<List<ShopVoucherResponse>>() {

    override fun execute(vararg params: Any): Observable<List<ShopVoucherResponse>> {
        // A first argument that is not a List becomes an empty list instead of throwing. Element
        // types are erased, so they are not checked at runtime.
        val cartIds = params[0] as? List<ShopVoucherParam> ?: emptyList()
        // For example, execute(list) and execute(list, 42) both give a null shop id, because only
        // a String second argument is used.
        val shopId = if (params.size >= 2) params[1] as? String else null
        return cartRepository.getShopVouchers(cartIds, shopId)
    }

}
