/*
 * Fetches the size chart category types from the repository as a base use case and returns that
 * observable list directly.
 */
package com.dalvivo.seller.usecase.sizechart

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.size_chart.SizeChartCategoryType
import com.dalvivo.seller.pojo.repository.SizeChartRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetSizeChartCategoriesUseCase @Inject constructor(
    private val sizeChartRepository: SizeChartRepository
) : BaseUseCase<List<SizeChartCategoryType>>() {
    /**
     * Arguments are ignored; the repository call takes none, so every call makes the same request.
     */
    override fun execute(vararg params: Any?): Observable<List<SizeChartCategoryType>> {
        return sizeChartRepository.getSizeChartCategories()
    }
}
