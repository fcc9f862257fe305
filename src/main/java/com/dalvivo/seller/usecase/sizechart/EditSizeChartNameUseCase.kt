/*
 * Renames a size chart by passing two nullable String arguments from execute to the repository and
 * returning the updated chart stream.
 */
package com.dalvivo.seller.usecase.sizechart

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.pojo.repository.SizeChartRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class EditSizeChartNameUseCase @Inject constructor(
    private val sizeChartRepository: SizeChartRepository
) : BaseUseCase<SizeChart>() {
    override fun execute(vararg params: Any?):Observable<SizeChart> {
        // Both arguments must be present; null values pass through, but a non-String throws.
        return sizeChartRepository.editSizeChartName(params[0] as String?, params[1] as String?)
    }
}
