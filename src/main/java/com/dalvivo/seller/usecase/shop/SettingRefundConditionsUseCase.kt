/*
 * Sends a shop's refund condition settings, a list of Int codes, to the repository and emits its
 * Boolean result.
 */
package com.dalvivo.seller.usecase.shop

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SettingRefundConditionsUseCase @Inject constructor(
    private val shopRepository: ShopRepository,
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Because of type erasure, only the List type is checked at this cast, not its elements.
        val conditions = params[0] as List<Int>
        return shopRepository.settingRefundConditions(conditions)
    }
}
