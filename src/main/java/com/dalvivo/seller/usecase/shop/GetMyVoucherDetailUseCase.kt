/*
 * Fetches one voucher from the shop repository by the String id given as the first argument.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMyVoucherDetailUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<Voucher>() {

    override fun execute(vararg params: Any): Observable<Voucher> {
        // A missing or non-String first argument throws here, before the repository is called.
        return shopRepository.getMyVoucherDetail(params[0] as String)
    }
}
