/*
 * Loads products tied to one banner by unpacking a String and two Ints from params and forwarding
 * them to the home repository.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductOfBannerUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Order is fixed: String, then offset, then limit; each must be present and non-null, or
        // the cast throws from execute before the repository is called.
        val bannerId = params[0] as String
        val offset = params[1] as Int
        val limit = params[2] as Int
        return homeRepository.getProductOfBanner(bannerId, offset, limit)
    }
}
