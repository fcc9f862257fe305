/*
 * Loads the vouchers shown on a shop's explore page from the repository. The shop id is the only
 * argument read.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopExploreVouchersUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<List<Voucher>>() {

    override fun execute(vararg params: Any): Observable<List<Voucher>> {
        // A missing or non-String first argument throws before the repository is reached.
        val shopId = params[0] as String

        return shopRepository.getShopExploreVouchers(shopId)
    }
}
