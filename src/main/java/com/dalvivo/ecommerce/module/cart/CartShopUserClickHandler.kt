/*
 * Opens the commerce page of the tapped shop's owner through an in-app deep link. Nothing happens
 * if the shop, its user or the user id is null.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.pojo.model.Shop

internal class CartShopUserClickHandler(
    private val fragment: ManagerCartFragment
) : (Shop?) -> Unit {
    override fun invoke(shop: Shop?) {
        shop?.user?.id?.also { userID ->
            fragment.startActivity(DeepLinkInApp.getIntentDeepLink("user/$userID/commerce"))
        }
    }
}
