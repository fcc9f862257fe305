/*
 * Fetches vouchers through getShopExploreVouchersV2 with a filter string. params[0] is the id and
 * params[1] the filter, both Strings, and the result is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopExploreVouchersV2UseCase @Inject constructor(
    private val shopRepository: ShopExploreRepository
) : BaseUseCase<List<Voucher>>() {
    override fun execute(vararg params: Any): Observable<List<Voucher>> {
        return shopRepository.getShopExploreVouchersV2(
            id = params[0] as String,
            filter = params[1] as String
        )
    }

}
