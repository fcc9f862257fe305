/*
 * Passes a shop name to the repository and returns its popular search keywords unchanged.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetKeywordPopularSearchShopUseCase @Inject constructor(
    private val repository: ShopExploreRepository
) : BaseUseCase<List<String>>() {
    override fun execute(vararg params: Any): Observable<List<String>> {
        // params[0] must be a String or the cast throws.
        val name = params[0] as String
        return repository.getKeywordPopularSearch(name)
    }

}
