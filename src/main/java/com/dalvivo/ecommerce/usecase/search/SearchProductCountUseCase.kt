/*
 * Asks the home repository for the paging info of a product search, using a fixed page size.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchProductCountUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) : BaseUseCase<Paginate>() {

    /**
     * params order is page index, then SearchParameters. A wrong type at either position throws
     * ClassCastException.
     */
    override fun execute(vararg params: Any): Observable<Paginate> {
        val pageIndex = params[0] as Int
        val searchParameter = params[1] as SearchParameters
        return homeRepository.searchProductCount(
            pageIndex, PAGE_SIZE_SEARCH_PRODUCT, searchParameter
        )
    }

    companion object {
        /**
         * Sent with every count request, so callers choose only the page index.
         */
        private const val PAGE_SIZE_SEARCH_PRODUCT = 20
    }
}
