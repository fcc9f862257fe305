/*
 * Fetches one size chart by casting the first execute argument to a String id, passing it to the
 * explore repository, and returning its SizeChart Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProductSizeChartDetailUseCase @Inject constructor(private val productExploreRepository: ProductExploreRepository) : BaseUseCase<SizeChart>() {
    override fun execute(vararg params: Any?): Observable<SizeChart> {
        val id = params[0] as String
        return productExploreRepository.getProductSizeChartDetail(id)
    }
}
