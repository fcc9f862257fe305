/*
 * Fetches bookmarked products by passing two Int arguments to the home repository and returns its
 * Observable as is, with no caching or mapping.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBookmarkedProductUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<List<Product>>() {
    override fun execute(vararg params: Any?): Observable<List<Product>> {
        // Both params must be non-null Ints; a null, a wrong type or fewer than two entries throws
        // from execute itself, not as an Observable error.
        return homeRepository.getBookmarkedProducts(params[0] as Int, params[1] as Int)
    }

}
