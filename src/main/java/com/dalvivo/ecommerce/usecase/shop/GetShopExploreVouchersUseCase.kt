/*
 * Fetches the vouchers for the String id in params[0] and passes the repository's Observable
 * through unchanged. Any further arguments are ignored.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopExploreVouchersUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository
) : BaseUseCase<List<Voucher>>() {
    override fun execute(vararg params: Any): Observable<List<Voucher>> {
        return shopExploreRepository.getShopExploreVouchers(
            params[0] as String
        )
    }
}
