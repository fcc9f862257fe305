/*
 * Supplies the product source for an account banner to the shared banner-product base class, which
 * receives the product cache; this class only performs the repository query.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseGetBannerProductUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductBannerAccountUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    productCache: ProductCache
) : BaseGetBannerProductUseCase(productCache) {
    override fun getListProductSource(vararg params: Any): Observable<List<Product>> {
        // Positional arguments: the banner id as a String, then page and limit as Ints.
        return homeRepository.getProductBannerAccount(
            id = params[0] as String,
            page = params[1] as Int,
            limit = params[2] as Int
        )
    }

}
