/*
 * Fetches a page of free-shipping products from two positional Int arguments and returns the
 * repository's observable with no bookmark overlay, unlike the product use cases that consult the
 * cache.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductFreeShipUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any): Observable<List<Product>> {
        return homeRepository.getProductFreeShip(
            params[0] as Int,
            params[1] as Int
        )
    }

}
