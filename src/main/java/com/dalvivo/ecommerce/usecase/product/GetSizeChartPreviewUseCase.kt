/*
 * Requests a size chart preview for a code and returns the repository's observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSizeChartPreviewUseCase @Inject constructor(
    private val productExploreRepository: ProductExploreRepository
) : BaseUseCase<SizeChart>() {

    override fun execute(vararg params: Any?): Observable<SizeChart> {
        // The first param must be the code as a String. Any other type or an empty params array
        // throws at call time.
        val code = params[0] as String
        return productExploreRepository.getSizeChartPreview(code)
    }
}
