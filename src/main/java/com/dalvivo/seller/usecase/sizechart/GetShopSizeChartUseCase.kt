/*
 * Loads one page of the shop's size charts, taking page number and page size from arguments with
 * defaults, and returns the repository's list stream.
 */
package com.dalvivo.seller.usecase.sizechart

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.pojo.repository.SizeChartRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShopSizeChartUseCase @Inject constructor(
    private val sizeChartRepository: SizeChartRepository
) : BaseUseCase<List<SizeChart>>() {

    companion object {
        /**
         * Page size used when the second argument is missing or not an Int.
         */
        const val DEFAULT_LIMIT = 16
    }

    override fun execute(vararg params: Any?): Observable<List<SizeChart>> {
        // A null or non-Int first argument means page 1, but the argument itself must exist.
        val page = params[0] as? Int ?: 1
        // The size check makes the second argument optional: execute(2) gives page 2 of 16,
        // execute(null, 30) gives page 1 of 30.
        val pageSize = (if (params.size > 1) (params[1] as? Int) else null) ?: DEFAULT_LIMIT
        return sizeChartRepository.getShopSizeChart(page, pageSize)
    }
}
