/*
 * Opens a user's in-app page through a deep link built as "user/" plus the ID.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.common.utils.DeepLinkInApp

class RoomOrderPageUserDeepLink(private val fragment: ProductDetailV3Fragment) : (String?) -> Unit {
    override fun invoke(userID: String?) {
        // A null ID builds no link, so the tap is dropped.
        if (userID == null) return
        fragment.startActivity(DeepLinkInApp.getIntentDeepLink("user/" + userID))
    }

}
