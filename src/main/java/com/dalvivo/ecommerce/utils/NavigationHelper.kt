package com.dalvivo.ecommerce.utils

import android.content.Context
import android.os.Bundle
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.module.shop.explore.ShopExploreFragment
import com.dalvivo.ecommerce.pojo.model.ItemPendingReview
import com.dalvivo.ecommerce.pojo.model.Shop

/**
 * Opens the commerce screens the cart links to.
 */
object NavigationHelper {

    fun navigateShopDetail(context: Context, shopId: String?) {
        context.startActivity(
            IntentActivity.getIntent(
                context,
                ShopExploreFragment::class.java,
                Bundle().apply { putString(ShopExploreFragment.EXTRA_SHOP_ID, shopId) }
            )
        )
    }

    /**
     * Opens the review form of the order the item was bought in.
     */
    fun navigateBuyerMakeReview(context: Context, review: ItemPendingReview, shop: Shop) {
        context.startActivity(CreateRatingFragment.getIntent(review.orderId, context))
    }

    /**
     * pictureIndex, openFlashSale and shopId are accepted for the callers' sake; the detail screen
     * loads everything from the product id.
     */
    fun navigateShopProductDetail(
        context: Context,
        productId: String,
        pictureIndex: String = "",
        openFlashSale: Boolean = false,
        shopId: String? = null
    ) {
        ProductDetailActivity.startActivity(context, productId)
    }
}
