/*
 * Opens a user's profile through an in-app deep link built from the given id, using the commerce
 * path for shop users and the community path otherwise.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.common.utils.DeepLinkInApp

internal class OpenUserProfile(private val fragment: SearchProductV2Fragment) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, isShopType: Boolean) {
        return if (isShopType) {
            fragment.startActivity(DeepLinkInApp.getIntentDeepLink("user/$id/commerce"))
        } else {
            fragment.startActivity(DeepLinkInApp.getIntentDeepLink("user/$id/community"))
        }
    }
}
