/*
 * Opens a user's page in the app through a deep link built from the given user ID.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.common.utils.DeepLinkInApp

internal class ProductDetailV3FragmentDisplayOrderRoomGroupBuyUserDeepLink(private val owner: ProductDetailV3Fragment) :
    (String?) -> Unit {
    override fun invoke(userID: String?) {
        // A null ID returns early, so no intent is built and nothing opens.
        if (userID == null) return
        val intent = DeepLinkInApp.getIntentDeepLink("user/$userID")
        owner.startActivity(intent)
    }
}
