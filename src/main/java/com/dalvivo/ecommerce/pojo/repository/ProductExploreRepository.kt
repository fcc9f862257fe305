/*
 * Wraps the product-browsing service calls so callers get plain products, paging data, bookmark
 * state and size charts instead of response envelopes. Each method passes its arguments to one
 * service method and maps the emitted response to a single field. Errors and scheduling pass
 * through from the service's Observable unchanged, and no state is kept between calls.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.pojo.service.ProductExploreService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ProductExploreRepository @Inject constructor(
    private val productExploreService: ProductExploreService
) : BaseRepository() {
    fun getProductDetail(id: String): Observable<Product> {
        return productExploreService.getProductDetail(id).map { it.data }
    }

    fun bookmarkProduct(id: String): Observable<Boolean> {
        // A missing data object and a null isBookmarked both yield false, so callers cannot tell
        // an empty reply from an unbookmarked product.
        return productExploreService.bookmarkProduct(id).map { it.data?.isBookmarked ?: false }
    }

    fun getAlmostFullProduct(page: Int, limit: Int): Observable<List<Product>> {
        return productExploreService.getAlmostFullProducts(page, limit).map { it.data }
    }

    fun getAlmostFullProductsByCategory(
        categoryId: String,
        page: Int,
        limit: Int
    ): Observable<List<Product>> {
        return productExploreService.getAlmostFullProductsByCategory(categoryId, page, limit)
            .map { it.data }
    }

    fun getProductSimilar(id: String, page: Int, limit: Int): Observable<List<Product>> {
        return productExploreService.getProductSimilar(id, page, limit).map { it.data }
    }

    fun getProductSuggest(page: Int, limit: Int, randomNumber: Int): Observable<List<Product>> {
        return productExploreService.getProductSuggest(page, limit, randomNumber).map { it.data }
    }

    /**
     * Calls the same service method as getProductSuggest but keeps only the paginate field, so
     * getting both the items and the paging for one page takes two calls.
     */
    fun getPaginateProductSuggest(
        page: Int,
        limit: Int,
        randomNumber: Int
    ): Observable<Paginate> {
        return productExploreService.getProductSuggest(page, limit, randomNumber)
            .map { it.paginate }
    }

    fun getShopProductSuggest(
        id: String,
        page: Int,
        limit: Int,
        excludeId: String
    ): Observable<List<Product>> {
        // Arguments reach the service as id, limit, page, excludeId, which is not this method's
        // parameter order. A null data list becomes an empty list.
        return productExploreService
            .getShopSuggestProduct(id, limit, page, excludeId)
            .map { it.data ?: listOf() }
    }

    fun getProductSuggestV2(page: Int, limit: Int, randomNumber: Int)
    : Observable<List<Product>> {
        return productExploreService
            .getProductSuggestV2(page, limit, randomNumber)
            .map { it.data }
    }

    fun getProductSizeChartDetail(productID: String)
    : Observable<SizeChart> {
        return productExploreService
            .getProductSizeChartDetail(productID)
            .map { it.data }
    }

    fun getSizeChartPreview(productID: String)
    : Observable<SizeChart> {
        return productExploreService
            .getSizeChartPreview(productID)
            .map { it.data }
    }


}
