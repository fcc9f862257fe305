/*
 * Creates a shop size chart by passing a size chart model from the first argument to the
 * repository and returning its observable result.
 */
package com.dalvivo.seller.usecase.sizechart

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.module.sizechart.model.CreateSizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.pojo.repository.SizeChartRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateShopSizeChartUseCase @Inject constructor(
    private val sizeChartRepository: SizeChartRepository
) : BaseUseCase<SizeChart>() {
    override fun execute(vararg params: Any?): Observable<SizeChart> {
        // A null or wrongly typed first argument is replaced by a default-constructed model, so
        // the repository always gets a non-null one; an empty argument list still throws.
        val createSizeChartModel = params[0] as? CreateSizeChartModel ?: kotlin.run { CreateSizeChartModel() }
        return sizeChartRepository.createShopSizeChart(createSizeChartModel)
    }
}
