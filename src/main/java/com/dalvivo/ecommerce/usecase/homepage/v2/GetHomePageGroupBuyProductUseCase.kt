/*
 * Loads group-buy products for the home page by forwarding two Int arguments to the home
 * repository and returning its Observable without mapping.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetHomePageGroupBuyProductUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Both params must be non-null Ints; a null, wrong type or fewer than two entries throws
        // from execute rather than through the stream.
        return homeRepository.getHomePageGroupBuyProduct(params[0] as Int, params[1] as Int)
    }
}
