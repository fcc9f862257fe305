/*
 * Loads one page of product search results and overlays bookmark state from the local product
 * cache. A non-empty keyword sends the search to the shop-explore repository, while an empty
 * keyword uses the home repository with only the filter parameters. Both paths use the same fixed
 * page size. Every returned product is then checked against the cache before the list is emitted.
 */
package com.dalvivo.ecommerce.usecase.search

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchProductUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
    private val shopExploreRepository: ShopExploreRepository,
    private val productCache: ProductCache
) : BaseUseCase<List<Product>>() {

    /**
     * params order is page index, keyword, SearchParameters. A wrong type at any position throws
     * ClassCastException.
     */
    override fun execute(vararg params: Any): Observable<List<Product>> {
        val pageIndex = params[0] as Int
        val keyword = params[1] as String
        val searchParameter = params[2] as SearchParameters
        // An empty keyword means a filter-only search, so the keyword is not passed at all.
        return if (keyword.isNotEmpty()) {
            shopExploreRepository.searchProduct(
                keyword, pageIndex, PAGE_SIZE_SEARCH_PRODUCT, searchParameter
            )
        } else {
            homeRepository.searchProduct(
                pageIndex, PAGE_SIZE_SEARCH_PRODUCT, searchParameter
            )
        }.map { list ->
            list.map { product ->
                // Cached bookmark state wins; otherwise keep what the server sent
                val isBookmark = productCache.isProductBookmarked(product.getProductId())
                // For example, server false with cache true gives true, and a null from the cache
                // keeps false. Each product is changed in place, and the same instance is
                // returned.
                product.isBookmarked = isBookmark ?: product.isBookmarked
                product
            }
        }
    }

    companion object {
        /**
         * Page size used by both search branches.
         */
        private const val PAGE_SIZE_SEARCH_PRODUCT = 20
    }
}
