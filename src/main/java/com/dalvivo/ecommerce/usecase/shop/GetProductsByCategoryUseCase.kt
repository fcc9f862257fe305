/*
 * Loads one page of a category's products from ShopExploreRepository and sets each product's
 * bookmark flag from ProductCache on the way to the subscriber. params[0] must be the category
 * path as a String and params[1] the page as an Int. Wrong types or too few arguments throw inside
 * execute.
 */
package com.dalvivo.ecommerce.usecase.shop

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductsByCategoryUseCase @Inject constructor(
    private val shopExploreRepository: ShopExploreRepository,
    private val productCache: ProductCache
): BaseUseCase<List<Product>>() {

    override fun execute(vararg params: Any): Observable<List<Product>> {
        val categoryPath = params[0] as String
        val page = params[1] as Int

        return shopExploreRepository.getProductByCategory(
            id = categoryPath,
            page = page
        ).map { list ->
            return@map list.map { product ->
                val isBookmarked = productCache.isProductBookmarked(product.getProductId())
                // A null cache answer keeps the server's flag; any non-null answer overrides it on
                // the same instance.
                product.isBookmarked = isBookmarked ?: product.isBookmarked
                product
            }
        }
    }
}
