/*
 * Fetches the shop's general statistics through the repository as a base use case and passes its
 * stream straight back.
 */
package com.dalvivo.seller.usecase.shop_statistics

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.StatisticsData
import com.dalvivo.seller.pojo.repository.ShopRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetGeneralStatisticsUseCase @Inject constructor(
    private val shopRepository: ShopRepository
) : BaseUseCase<StatisticsData>() {
    /**
     * No argument is read, so callers may pass none or any.
     */
    override fun execute(vararg params: Any?): Observable<StatisticsData> {
        return shopRepository.getGeneralStatistics()
    }
}
