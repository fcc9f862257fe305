/*
 * Fetches products linked to a trending keyword, passing three positional params through to the
 * home repository.
 */
package com.dalvivo.ecommerce.usecase.trending

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductByTrendingKeywordUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Expects a String and two Ints, in that order. Any other types make the casts throw.
        return homeRepository.getTrendingKeywordProducts(
            params[0] as String, params[1] as Int, params[2] as Int
        )
    }
}
