/*
 * Sends a bookmark request for one product id through the explore repository and then brings local
 * state in line with the Boolean it emits. When it emits true, the id is added to ProductCache,
 * four tracking events go out through TrackingManager, and a favorite-product tracking call is
 * chained before true is re-emitted. When it emits false, the id is removed from the cache and
 * false is emitted at once. The cache therefore follows the repository's reported state, not what
 * was requested.
 */
package com.dalvivo.ecommerce.usecase.product

import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.cache.ProductCache
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository
import com.dalvivo.ecommerce.pojo.repository.TrackingProductActionType
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class BookmarkProductUseCase @Inject constructor(
    private val trackingProductUseCase: TrackingProductUseCase,
    private val productExploreRepository: ProductExploreRepository,
    private val trackingManager: TrackingManager,
    private val productCache: ProductCache
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        val productId = params[0] as String
        // flatMap is needed because the true branch must wait on another Observable, and each
        // value the repository emits runs through this block.
        return productExploreRepository.bookmarkProduct(id = productId).flatMap { isBookmarked ->
            if (isBookmarked) {
                productCache.addProductBookmarked(productId = productId)
                trackingManager.trackEventAppsFlyer(
                    BEvent(
                        name = "af_add_to_wishlist",
                        data = mapOf("af_content_id" to productId)
                    )
                )
                trackingManager.onTrackingAppEvent(
                    BEvent(
                        name = TrackingAppEvent.EventName.ADD_TO_WISHLIST.name,
                        data = TrackingAppEvent.getTrackingValue(
                            contentId = productId, contentType = "product", currency = CurrencyUtils.Currency.VND.name
                        )
                    )
                )
                trackingManager.trackEvent(
                    BEvent(
                        name = "add_to_wish_list",
                        data = mapOf("product_id" to productId)
                    )
                )
                trackingManager.trackPixelEvent(
                    BEvent(
                        name = "fb_mobile_add_to_wishlist",
                        data = mapOf("fb_content_id" to productId, "fb_content_type" to "product", "fb_currency" to "VND")
                    )
                )
                Timber.d("AppsFlyer: AddToWishList")
                // The tracking use case's own result is replaced by isBookmarked, so the caller
                // still receives true, and any error from that call reaches the caller's stream.
                return@flatMap trackingProductUseCase.execute(
                    productId,
                    TrackingProductActionType.ADD_PRODUCT_TO_FAVORITE.value
                ).map {
                    isBookmarked
                }
            }
            // Reached only when the repository reports false, so the cache drops the id and no
            // tracking events are sent.
            productCache.removeProductBookmarked(productId = productId)
            return@flatMap Observable.just(isBookmarked)
        }
    }
}
