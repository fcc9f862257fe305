/*
 * Deletes a size chart by the id given as the first argument, returning the repository's Boolean
 * stream.
 */
package com.dalvivo.seller.usecase.sizechart

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.SizeChartRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class DeleteSizeChartUseCase @Inject constructor(
    private val sizeChartRepository: SizeChartRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // The nullable cast lets a null id through, but a non-String throws.
        return sizeChartRepository.deleteSizeChart(params[0] as String?)
    }
}
